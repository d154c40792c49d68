/*
 * Handles the vibrate checkbox. It sets the summary to the generalon or generaloff string and
 * stores the Boolean as vibrate in the app's named preferences in one chained call. Returning true
 * lets the checkbox accept the change.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3173633.LocalSettingsActivity;
import cn.zhui.client3173633.R;

public final class LocalVibratePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public LocalVibratePreferenceListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference) {
        this.activity = localSettingsActivity;
        this.preference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(((Boolean) newValue).booleanValue() ? this.activity.getString(R.string.generalon) : this.activity.getString(R.string.generaloff));
        // commit writes synchronously on the calling thread, which here is the thread that
        // delivers preference changes.
        this.activity.getSharedPreferences("cn.zhui.client3173633_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean) newValue).booleanValue()).commit();
        return true;
    }
}

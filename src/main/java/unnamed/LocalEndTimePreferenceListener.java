/*
 * Handles the end-time list preference. It shows the chosen value followed by the hoursummary
 * string as the summary, saves it as the string endtime in the app's named preferences with
 * commit, and returns true so the list keeps the choice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3173633.LocalSettingsActivity;
import cn.zhui.client3173633.R;

public final class LocalEndTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public LocalEndTimePreferenceListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference) {
        this.activity = localSettingsActivity;
        this.preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast expects a String entry value. A null value becomes the text null through
        // String.valueOf before the suffix is appended.
        this.preference.setSummary(new StringBuilder(String.valueOf((String) newValue)).append(this.activity.getString(R.string.hoursummary)).toString());
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("cn.zhui.client3173633_preferences", Context.MODE_PRIVATE).edit();
        edit.putString("endtime", (String) newValue);
        edit.commit();
        return true;
    }
}

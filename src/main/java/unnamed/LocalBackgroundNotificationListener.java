/*
 * Handles the background-notification checkbox. Turning it on starts the service chosen by the
 * URL_PROTOCOL string resource, and turning it off stops it. It then updates the summary and
 * stores bgnotification in the app's named preferences. Returning true lets the checkbox keep its
 * new value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3173633.CheckNewService;
import cn.zhui.client3173633.LocalSettingsActivity;
import cn.zhui.client3173633.R;
import cn.zhui.push.TuisongService;

public final class LocalBackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public LocalBackgroundNotificationListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference) {
        this.activity = localSettingsActivity;
        this.preference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The flag is written by name into cn.zhui.client3173633_preferences, and commit writes it
        // synchronously on the calling thread.
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("cn.zhui.client3173633_preferences", Context.MODE_PRIVATE).edit();
        if (((Boolean) newValue).booleanValue()) {
            // http selects CheckNewService and socket selects TuisongService. For any other
            // protocol value, neither service is started or stopped, yet the summary and flag are
            // still updated.
            if (this.activity.getString(R.string.URL_PROTOCOL).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.URL_PROTOCOL).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }
            // The summary shows the generalon or generaloff string to match the new state.
            this.preference.setSummary(this.activity.getString(R.string.generalon));
            edit.putBoolean("bgnotification", true);
            edit.commit();
        } else {
            if (this.activity.getString(R.string.URL_PROTOCOL).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.URL_PROTOCOL).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(R.string.generaloff));
            edit.putBoolean("bgnotification", false);
            edit.commit();
        }
        return true;
    }
}

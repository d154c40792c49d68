/*
 * Builds the local notification settings screen in code: five preferences saved under PREFS, each
 * showing a summary read from the stored value at start and carrying a listener that handles later
 * changes. The interval list takes its entries from resources, the two hour lists share a 0..23
 * array, and the two check boxes show a localized on or off.
 */
package cn.zhui.client3173633;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import unnamed.IntervalPreferenceListener;
import unnamed.LocalBackgroundNotificationListener;
import unnamed.LocalEndTimePreferenceListener;
import unnamed.LocalStartTimePreferenceListener;
import unnamed.LocalVibratePreferenceListener;

/**
 * Local notification settings, stored in "cn.zhui.client3173633_preferences": interval,
 * bgnotification, vibrate, starttime, endtime.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Also passed to setSharedPreferencesName, so the preference widgets and the direct reads
	 * below use the same file.
	 */
	static final String PREFS = "cn.zhui.client3173633_preferences";
	// aligned, at least 4 entries (IntervalPreferenceListener)
	public String[] intervalValues;
	public String[] intervalNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.localsettings_title);
		this.intervalValues = getResources().getStringArray(R.array.interval_values);
		this.intervalNames = getResources().getStringArray(R.array.interval_names);
		// Entry labels and values are the same strings "0" to "23", so a stored start or end time
		// is the hour as text.
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
		}
		PreferenceManager manager = getPreferenceManager();
		// Set before any preference is created and added, so their keys persist into PREFS and not
		// the default file.
		manager.setSharedPreferencesName(PREFS);
		SharedPreferences prefs = getSharedPreferences(PREFS, 0);
		PreferenceScreen screen = manager.createPreferenceScreen(this);

		ListPreference interval = new ListPreference(this);
		interval.setKey("interval");
		interval.setTitle(R.string.pref_interval);
		interval.setEntries(this.intervalNames);
		interval.setEntryValues(this.intervalValues);
		screen.addPreference(interval);
		// A never-set interval leaves the summary empty.
		String value = prefs.getString("interval", null);
		if (value != null) {
			// Looks only at the first three values; when none matches, the loop stops at 3 and the
			// fourth name is shown, e.g. a stored value equal to intervalValues[5] still reads as
			// intervalNames[3].
			int index = 0;
			while (index < 3 && !this.intervalValues[index].equals(value)) {
				index++;
			}
			interval.setSummary(this.intervalNames[index]);
		}
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

		CheckBoxPreference bgNotification = new CheckBoxPreference(this);
		bgNotification.setKey("bgnotification");
		bgNotification.setTitle(R.string.pref_bgnotification);
		screen.addPreference(bgNotification);
		// A missing key counts as off.
		bgNotification.setSummary(onOff(prefs.getBoolean("bgnotification", false)));
		bgNotification.setOnPreferenceChangeListener(new LocalBackgroundNotificationListener(this, bgNotification));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		vibrate.setKey("vibrate");
		vibrate.setTitle(R.string.pref_vibrate);
		screen.addPreference(vibrate);
		vibrate.setSummary(onOff(prefs.getBoolean("vibrate", false)));
		vibrate.setOnPreferenceChangeListener(new LocalVibratePreferenceListener(this, vibrate));

		ListPreference startTime = hourPreference(screen, prefs, "starttime", R.string.pref_starttime, hours);
		startTime.setOnPreferenceChangeListener(new LocalStartTimePreferenceListener(this, startTime));
		ListPreference endTime = hourPreference(screen, prefs, "endtime", R.string.pref_endtime, hours);
		endTime.setOnPreferenceChangeListener(new LocalEndTimePreferenceListener(this, endTime));

		setPreferenceScreen(screen);
	}

	/**
	 * Maps a flag to the shared on and off strings used as check box summaries.
	 */
	private String onOff(boolean on) {
		return getString(on ? R.string.generalon : R.string.generaloff);
	}

	// an hour list (0..23); summary "<hour><hoursummary>" once set
	private ListPreference hourPreference(PreferenceScreen screen, SharedPreferences prefs, String key, int title, String[] hours) {
		ListPreference pref = new ListPreference(this);
		pref.setKey(key);
		pref.setTitle(title);
		pref.setEntries(hours);
		pref.setEntryValues(hours);
		screen.addPreference(pref);
		// Unset keys keep no summary; the caller still attaches the change listener to the
		// returned preference.
		String value = prefs.getString(key, null);
		if (value != null) {
			pref.setSummary(value + getString(R.string.hoursummary));
		}
		return pref;
	}
}

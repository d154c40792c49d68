/*
 * Handles a change to the check-interval list preference. It shows the matching name as the
 * summary, saves the raw value under "interval" in the app's private preferences, and restarts
 * CheckNewService when the URL_PROTOCOL string is "http". Returning true lets the preference keep
 * the new value as well.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3173633.CheckNewService;
import cn.zhui.client3173633.LocalSettingsActivity;
import cn.zhui.client3173633.R;

/**
 * 
 * 检测频率设置变化监听
 */

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
  /**
   * activity
   */
  private LocalSettingsActivity activity;

  /**
   * 配置项
   */
  private ListPreference preference;

  /**
   * 创建一个 IntervalPreferenceListener 对象。
   * @param lsa activity
   * @param pref 配置项
   */
  public IntervalPreferenceListener(final LocalSettingsActivity lsa, final ListPreference pref) {
    this.activity = lsa;
    this.preference = pref;
  }

  /**
   * 检测频率变化更新。
   * @param pref 设置项
   * @param newValue 新值
   * @return true
   */
  @Override
  public boolean onPreferenceChange(final Preference pref, final Object newValue) {
    int index = 0;
    // Linear search over the first three values; when nothing matches, the loop ends with index 3,
    // and that index is used to read the name.
    while (index < 3 && !(this.activity.intervalValues[index].equals(newValue))) {
      index++;
    }
    this.preference.setSummary(this.activity.intervalNames[index]);

    // 记录
    SharedPreferences settings =
             this.activity.getSharedPreferences("cn.zhui.client3173633_preferences", Context.MODE_PRIVATE);
    android.content.SharedPreferences.Editor editor = settings.edit();
    editor.putString("interval", (String) newValue);
    // commit writes synchronously, so the value is stored before the service is restarted below.
    editor.commit();

    // 使用http协议时，需重新启动检查服务
    if (this.activity.getString(R.string.URL_PROTOCOL).equals("http")) {
      // The service is stopped before it is started, so a running instance is ended and launched
      // again rather than left as it was.
      this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      this.activity.startService(new Intent(this.activity, CheckNewService.class));
    }
    return true;
  }
}

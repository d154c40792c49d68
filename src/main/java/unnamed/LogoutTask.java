package unnamed;

import cn.zhui.client3173633.OptionListActivity;

/**
 * 后台退出
 * 
 */
final class LogoutTask implements Runnable {
  /**
   * 父级监听器
   */
  final LogoutDialogListener parent;

  /**
   * 创建一个LogoutTask对象
   * @param dialogListener 父级监听器
   */
  LogoutTask(final LogoutDialogListener dialogListener) {
    this.parent = dialogListener;
  }

  /**
   * 退出
   */
  @Override
  public void run() {
    try {
      OptionListActivity optionActivity = this.parent.parent.holder.activity;
      String serverUrl =
          ServerConfig.getServerUrl(optionActivity, "") + "/weshop/login/WsUserLogout."
              + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(optionActivity);
      // 解析注销是否成功
      ResultStatus status = new ResultStatus(
          HttpClient.request(optionActivity, serverUrl, 0, true, false).getObject("StatusInfo"));
      // Only the StatusInfo object of the response decides success. Either result, or a request or
      // parse exception as a failure, goes back to the UI thread through the handler.
      if (status.success) {
        // 注销成功
        this.parent.parent.holder.activity.handler.post(new LogoutSuccessRunnable(this));
      } else {
        // 注销失败
        this.parent.parent.holder.activity.handler.post(new LogoutFailRunnable(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
      this.parent.parent.holder.activity.handler.post(new LogoutFailRunnable(this));
    }
  }
}

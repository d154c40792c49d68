/*
 * Asks the server's Update endpoint for version data on a background thread and reports through
 * the options activity's handler. A successful status posts UpdateSuccessRunnable with a formatted
 * message and the update's url. A failed status posts UpdateFailRunnable with the result, and any
 * exception posts UpdateErrorRunnable with that exception.
 */
package unnamed;

import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.R;

/**
 * 异步检查更新信息
 * 
 */
final class UpdateCheckRunnable implements Runnable {
  /**
   * 父级updateTask
   */
  final UpdateTask parent;

  /**
   * 创建一个UpdateCheckRunnable，检查是否有新版本更新
   * @param updateTask UpdateTask
   */
  UpdateCheckRunnable(final UpdateTask updateTask) {
    this.parent = updateTask;
  }

  /**
   * 执行检查更新，并更新界面信息
   */
  @Override
  public void run() {
    try {
      OptionListActivity optionActivity = this.parent.holder.activity;
      String serverUrl =
          ServerConfig.getServerUrl(optionActivity, "") + "/utility/Update." + ServerConfig.pageExtension
              + "?" + ServerConfig.getCommonParams(optionActivity);
      UpdateResult update = new UpdateResult(HttpClient.request(optionActivity, serverUrl, 0, true, true));
      // The message takes the form
      // "<version_new>：<czz>\n<version_number>：<version>\n<file_size>：<fileSize>", with a
      // full-width colon after each label.
      if (update.status.success) {
        // 固定格式
        String message =
            this.parent.holder.activity.getString(R.string.version_new)
                + "：" + this.parent.holder.activity.getString(R.string.czz)
                + "\n" + this.parent.holder.activity.getString(R.string.version_number)
                + "：" + update.version + "\n"
                + this.parent.holder.activity.getString(R.string.file_size)
                + "：" + update.fileSize;
        this.parent.holder.activity.handler.post(new UpdateSuccessRunnable(this, message, update.url));
      } else {
        this.parent.holder.activity.handler.post(new UpdateFailRunnable(this, update));
      }
    } catch (Exception e) {
      this.parent.holder.activity.handler.post(new UpdateErrorRunnable(this, e));
    }
  }
}

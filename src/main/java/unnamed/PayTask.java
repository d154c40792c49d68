/*
 * Queries the server for payment data in the background, then starts the payment on the UI thread.
 * doInBackground calls queryPayResult, which builds the PayGet URL from the action item and the
 * pay type, stores the PayResponse on the activity and returns whether its status succeeded.
 * onPostExecute then uses that response's order number: type 1 starts PayHelper with the
 * activity's pay handler, and type 2 starts PayUtil and shows a confirm/cancel dialog when PayUtil
 * returns non-zero. A false result closes the progress and shows an alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3173633.PaylistActivity;
import cn.zhui.client3173633.R;

/**
 * 支付完成之后，去服务端取得支付状态
 * 
 */
public final class PayTask extends AsyncTask {
  final PaylistActivity activity;
  /**
   * 上下文对象
   */
  private Context context;

  /**
   * 支付方式
   */
  private int payType;

  /**
   * 活动内容
   */
  private ActionItem actionItem;

  /**
   * 后台处理
   */
  @Override
  protected Object doInBackground(final Object[] params) {
    return this.queryPayResult();
  }

  /**
   * 前台自动回调
   */
  @Override
  protected void onPostExecute(final Object result) {
    // 是否查询成功
    Boolean boolResult = (Boolean) result;
    // On false no payment starts: the progress closes and the reason is shown.
    if (boolResult) {

      try {
        switch (this.payType) {
          case 1:
            PayHelper payHelper = new PayHelper();
            // The progress is swapped for the "paid" progress only when startPay returns true; on
            // false the current progress stays open.
            if (payHelper.startPay(PaylistActivity.getPayResponse(this.activity).orderNo,
                            PaylistActivity.getPayHandler(this.activity),
                            1, this.activity)) {
              // 成功后显示进度提示
              this.activity.dismissProgress();
              PaylistActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null,
                  this.activity.getString(R.string.paid), false));
            }
            break;
          case 2:
            // 释放菊花
            activity.dismissProgress();
            String orderNoUp = PaylistActivity.getPayResponse(this.activity).orderNo;
            // The amount and time go to PayUtil as null; only the order number and the literal
            // "00" carry values.
            String orderNoAmount = null;
            String txnTime = null;
            // A non-zero return shows the pay_upop_update_info dialog; both of its buttons receive
            // this task through PayConfirmListener or PayCancelListener.
            if (PayUtil.startPay(this.activity, orderNoAmount,
                                        txnTime, orderNoUp, "00") != 0) {
              AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
              builder.setIcon(R.drawable.alpay_pop_ic_error).setTitle(R.string.prompt)
                     .setMessage(R.string.pay_upop_update_info)
                     .setPositiveButton(R.string.sure, new PayConfirmListener(this))
                     .setNegativeButton(R.string.cancel, new PayCancelListener(this));
              builder.create().show();
            }
            break;
          default:
            break;
        }
      } catch (Exception e) {
        // An exception while starting payment only shows a toast; the progress dialog is not
        // closed on this path.
        Toast.makeText(this.activity, R.string.order_get_failed, Toast.LENGTH_SHORT).show();
      }
    } else {
      activity.dismissProgress();
      PayResponse r = PaylistActivity.getPayResponse(activity);
      // If the response is null, or its status succeeded, the generic order_get_failed text is
      // shown; otherwise the alert shows the server's own message.
      ApiClient.showAlert(activity, activity.getString(R.string.prompt), r == null || r.status.success
          ? activity.getString(R.string.order_get_failed) : r.status.message, R.drawable.icon_warning);
    }
    super.onPostExecute(boolResult);
  }

  /**
   * 创建一个PayTask对象
   * @param paylistActivity 父级对象
   * @param actionItem 活动内容
   * @param context 上下文对象
   * @param payType 支付方式
   */
  public PayTask(final PaylistActivity paylistActivity,
      final ActionItem actionItem, final Context context, final int payType) {
    this.activity = paylistActivity;
    this.actionItem = actionItem;
    this.context = context;
    this.payType = payType;
  }

  /**
   * 查询支付结果
   * @return 是否查询成功
   */
  private Boolean queryPayResult() {
    // Starts true and is ANDed with the response status; an exception while building the URL,
    // requesting or parsing sets it to false.
    boolean result = true;
    try {
      PaylistActivity activity = this.activity;
      Context ctx = this.context;
      ActionItem item = this.actionItem;
      int payType = this.payType;
      // zid and zidSuffix are joined directly into one ZID value, and every part is appended as it
      // is.
      String serverUrl =
          ServerConfig.getServerUrl(ctx, item.domain) + "/pay/PayGet."
              + ServerConfig.pageExtension + "?ActionID=" + item.actionId
              + "&SourceID=" + item.sourceId + "&ZID=" + item.zid
              + item.zidSuffix + "&PayType=" + payType
              + "&UIControl=" + item.uiControl + ServerConfig.getCommonParams(ctx);
      // The fourth argument is true only when cacheTime is zero or more, so a cacheTime of -1
      // passes false.
      PaylistActivity.setPayResponse(activity,
          new PayResponse(HttpClient.request(ctx, serverUrl, item.cacheTime, (item.cacheTime >= 0), false)));
      result = result && PaylistActivity.getPayResponse(this.activity).status.success;
    } catch (Exception e) {
      e.printStackTrace();
      result = false;
    }
    return result;
  }
}

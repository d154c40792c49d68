/*
 * Handles payment result messages for PaylistActivity and acts only on what==1. The result string
 * is checked with PayResultParser against the sign in the activity's pay response. If the sign
 * passes, the resultStatus value decides the outcome: "{9000}" finishes with the action's
 * uiControl result, and any other value shows an error alert. A parse failure shows the raw result
 * string instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3173633.PaylistActivity;
import cn.zhui.client3173633.R;

public final class PayResultHandler extends Handler {
  private PaylistActivity activity;

  public PayResultHandler(PaylistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    try {
      String res = (String) msg.obj;
      switch (msg.what) {
        // 支付宝移动支付
        case 1:
          // 进度条释放
          activity.dismissProgress();
          try {
            // 从支付结果中取出 resultStatus={xxx}
            int mFinalStatusPos = res.indexOf("resultStatus=");
            int mFinalStatusLength = "resultStatus=".length();
            String orderStatus =
                res.substring(mFinalStatusPos + mFinalStatusLength,
                    res.indexOf("}", mFinalStatusPos + mFinalStatusLength) + 1);
            PayResultParser prParser = new PayResultParser(res);
            int ispayOK = prParser.checkSign(PaylistActivity.getPayResponse(activity).sign);
            // 返回1时提示错误
            if (ispayOK == 1)
              ApiClient.showAlert(activity, activity.getString(R.string.prompt),
               activity.getResources().getString(R.string.pay_sign_error), android.R.drawable.ic_dialog_alert);
            else {
              if (orderStatus.equals("{9000}")) {
                // 返回结果并关闭页面
                activity.setResult(activity.actionItem.uiControl);
                activity.finish();
              } else {
                // The alert text is a string resource named alpay_error_ plus the status without
                // its braces, so "{6001}" looks up alpay_error_6001. A missing resource throws and
                // ends up in the catch below.
                ApiClient.showAlert(activity, activity.getString(R.string.prompt),
                 activity.getString(activity.getResources()
                 .getIdentifier(
                 "alpay_error_" + orderStatus.substring(1, orderStatus.length() - 1),
                  "string", activity.getPackageName())), R.drawable.icon_warning);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            // When the result can't be parsed or the lookup fails, the raw result string is shown
            // as the alert text.
            ApiClient.showAlert(activity, activity.getString(R.string.prompt), res, R.drawable.icon_warning);
          }
          break;
        default:
          break;
      }
      super.handleMessage(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

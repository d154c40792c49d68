/*
 * Requests an order's payment data off the UI thread, then starts the chosen payment method on the
 * UI thread. The background step builds the WsOrderPay request from tid, tids and payType, stores
 * the parsed PayResponse on the activity and returns whether its status succeeded. onPostExecute
 * reads that response back through WeShopPayActivity.e and branches by pay type, or shows the
 * server's message on failure.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask2 extends AsyncTask {
    private Context context;
    final WeShopPayActivity activity;
    private int payType;
    private long tid;
    private String tids;

    protected final Object doInBackground(Object[] params) {
        return requestPayment();
    }

    protected final void onPostExecute(Object result) {
        Boolean b = (Boolean) result;
        if (b.booleanValue()) {
            try {
                ActionItem action = new ActionItem();
                String orderNo;
                switch (this.payType) {
                    case 1:
                        // Type 1 hands orderNo and the activity's pay handler to PayHelper. Only a
                        // true result calls activity.a and shows a progress dialog.
                        if (new PayHelper().startPay(WeShopPayActivity.e(this.activity).orderNo, WeShopPayActivity.getPayHandler(this.activity), 1, this.activity)) {
                            this.activity.a();
                            WeShopPayActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null, this.activity.getString(R.string.paid), false));
                        }
                        break;
                    case 2:
                        this.activity.a();
                        orderNo = WeShopPayActivity.e(this.activity).orderNo;
                        // Type 2 passes orderNo with mode "00" to PayUtil.startPay. A nonzero
                        // result shows a dialog whose buttons go to PayDialogPositiveListener and
                        // PayDialogNegativeListener.
                        if (PayUtil.startPay(this.activity, null, null, orderNo, "00") != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog).setMessage(R.string.pay_upop_update_info).setPositiveButton(R.string.sure, new PayDialogPositiveListener(this)).setNegativeButton(R.string.pay_cancel, new PayDialogNegativeListener(this));
                            builder.create().show();
                        }
                        break;
                    case 3:
                        this.activity.a();
                        // Types 3 and 4 open the order as a FORM action with orderNo as the source
                        // id, and flag on the activity that a web payment was opened.
                        action.type = ActionLauncher.FORM;
                        action.sourceId = WeShopPayActivity.e(this.activity).orderNo;
                        WeShopPayActivity.setWebPayOpened(this.activity, true);
                        ActionLauncher.launch(this.context, action, null);
                        break;
                    case 4:
                        this.activity.a();
                        action.type = ActionLauncher.FORM;
                        action.sourceId = WeShopPayActivity.e(this.activity).orderNo;
                        WeShopPayActivity.setWebPayOpened(this.activity, true);
                        ActionLauncher.launch(this.context, action, null);
                        break;
                    case 5:
                        this.activity.a();
                        if (WeShopPayActivity.e(this.activity).orderNo != null) {
                            // Only the third |-separated field is checked. "a|b|c" launches
                            // Initialize with the whole string as xml. "a||c" gives the
                            // ums_data_empty toast. "a|b|" splits to two fields, so d1[2] throws
                            // and the catch shows order_get_failed.
                            String[] d1 = WeShopPayActivity.e(this.activity).orderNo.split("\\|");
                            String d2 = d1[2];
                            if (!(d2.equals("") || d2 == null)) {
                                Intent intent = new Intent(this.activity, Initialize.class);
                                intent.putExtra("xml", WeShopPayActivity.e(this.activity).orderNo);
                                intent.putExtra("istest", "0");
                                // The result comes back to the activity's onActivityResult with
                                // request code 0.
                                this.activity.startActivityForResult(intent, 0);
                                break;
                            }
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.ums_data_empty), Toast.LENGTH_LONG).show();
                            break;
                        }
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pay_no_data), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(this.activity, R.string.order_get_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The server's message is shown only for a response that reports failure. A null
            // response, or one marked successful, falls back to order_get_failed.
            this.activity.a();
            PayResponse r = WeShopPayActivity.e(this.activity);
            ApiClient.showAlert(this.activity, this.activity.getString(R.string.dialog), r == null || r.status.success ? this.activity.getString(R.string.order_get_failed) : r.status.message, R.drawable.alert_dialog_icon);
        }
        super.onPostExecute(b);
    }

    public PayTask2(WeShopPayActivity activity, String tids, long tid, Context context, int payType) {
        this.activity = activity;
        this.tid = tid;
        this.tids = tids;
        this.context = context;
        this.payType = payType;
    }

    private Boolean requestPayment() {
        try {
            // For example, TID=12, tids "12" and PayType=3 give the server base plus
            // /weshop/order/WsOrderPay., the page extension, ?TID=12&TIDs=12&PayType=3, then the
            // common parameters. tids is appended without URL encoding.
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + ServerConfig.pageExtension + "?TID=" + tid + "&TIDs=" + tids + "&PayType=" + payType + ServerConfig.getCommonParams(context);
            WeShopPayActivity.setPayResponse(this.activity, new PayResponse(HttpClient.request(context, url, 0, true, false)));
            // The response is stored before the check so onPostExecute can read it on either
            // outcome. Any exception, including a parse failure, returns false and never null.
            if (WeShopPayActivity.e(this.activity).status.success) {
                return Boolean.valueOf(true);
            }
            return Boolean.valueOf(false);
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
    }
}

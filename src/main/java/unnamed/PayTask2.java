package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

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

    protected final void onPostExecute(Object r5) {
        Boolean b = (Boolean) r5;
        if (b.booleanValue()) {
            try {
                ActionItem action = new ActionItem();
                String url;
                switch (this.payType) {
                    case 1:
                        if (new PayHelper().startPay(WeShopPayActivity.e(this.activity).orderNo, WeShopPayActivity.getPayHandler(this.activity), 1, this.activity)) {
                            this.activity.a();
                            WeShopPayActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null, this.activity.getString(2131165265), false));
                        }
                        break;
                    case 2:
                        this.activity.a();
                        url = WeShopPayActivity.e(this.activity).orderNo;
                        if (PayUtil.startPay(this.activity, null, null, url, "00") != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setIcon(2130837672).setTitle(2131165224).setMessage(2131165522).setPositiveButton(2131165445, new PayDialogPositiveListener(this)).setNegativeButton(2131165436, new PayDialogNegativeListener(this));
                            Dialog dialog = builder.create();
                            dialog.show();
                        }
                        break;
                    case 3:
                        this.activity.a();
                        action.type = 10;
                        action.sourceId = WeShopPayActivity.e(this.activity).orderNo;
                        WeShopPayActivity.setWebPayOpened(this.activity, true);
                        ActionLauncher.launch(this.context, action, null);
                        break;
                    case 4:
                        this.activity.a();
                        action.type = 10;
                        action.sourceId = WeShopPayActivity.e(this.activity).orderNo;
                        WeShopPayActivity.setWebPayOpened(this.activity, true);
                        ActionLauncher.launch(this.context, action, null);
                        break;
                    case 5:
                        this.activity.a();
                        if (WeShopPayActivity.e(this.activity).orderNo != null) {
                            String[] d1 = WeShopPayActivity.e(this.activity).orderNo.split("\\|");
                            String d2 = d1[2];
                            if (!(d2.equals("") || d2 == null)) {
                                Intent intent = new Intent(this.activity, Initialize.class);
                                intent.putExtra("xml", WeShopPayActivity.e(this.activity).orderNo);
                                intent.putExtra("istest", "0");
                                this.activity.startActivityForResult(intent, 0);
                                break;
                            }
                            Toast.makeText(this.activity, this.activity.getResources().getString(2131165698), 1).show();
                            break;
                        }
                        Toast.makeText(this.activity, this.activity.getResources().getString(2131165526), 1).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(this.activity, 2131165418, 0).show();
            }
        } else {
            this.activity.a();
            PayResponse r = WeShopPayActivity.e(this.activity);
            ApiClient.showAlert(this.activity, this.activity.getString(2131165224), r == null || r.status.success ? this.activity.getString(2131165418) : r.status.message, 2130837672);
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
            WeShopPayActivity weShopPayActivity = this.activity;
            Context context = this.context;
            int payType = this.payType;
            long tid = this.tid;
            String tids = this.tids;
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + ServerConfig.pageExtension + "?TID=" + tid + "&TIDs=" + tids + "&PayType=" + payType + ServerConfig.getCommonParams(context);
            WeShopPayActivity.setPayResponse(weShopPayActivity, new PayResponse(HttpClient.request(context, url, 0, true, false)));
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

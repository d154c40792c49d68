/*
 * Starts payment for one PayItemAdapter row, choosing the path by the row's pay type. Every path
 * ends in a PayTask2 built from the activity's tids and tid, the adapter's context and the type.
 * Types 2 to 5 first show a progress dialog stored on the activity. Unknown types do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {
    private int position;
    private PayItemAdapter adapter;

    PayItemClickListener(PayItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // The position captured at bind time indexes the adapter's live list, so that list must
        // not shrink before the tap.
        switch (((PayItem) this.adapter.items.get(position)).type) {
            case 1:
                // Type 1 starts the task only when PayChecker's check passes and shows no dialog
                // here. PayTask2 shows one after its pay helper starts.
                if (new PayChecker(this.adapter.activity).a()) {
                    new PayTask2(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(position)).type).execute();
                    return;
                }
                return;
            case 2:
                // Types 2 and 5 use the paid message and types 3 and 4 the web-paying one. The
                // dialog is stored on the activity before the task runs.
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.paid)));
                new PayTask2(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(position)).type).execute();
                return;
            case 3:
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.web_paying)));
                new PayTask2(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(position)).type).execute();
                return;
            case 4:
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.web_paying)));
                new PayTask2(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(position)).type).execute();
                return;
            case 5:
                // Type 5 checks on every tap whether the package named by ums_package is installed
                // and caches the answer on the activity. Without the package, askInstallPlugin
                // runs instead of any payment request.
                WeShopPayActivity.setPluginInstalled(this.adapter.activity, WeShopPayActivity.isPackageInstalled(this.adapter.activity, this.adapter.activity, this.adapter.activity.getString(R.string.ums_package)));
                if (WeShopPayActivity.isPluginInstalled(this.adapter.activity)) {
                    WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.paid)));
                    new PayTask2(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(position)).type).execute();
                    return;
                }
                this.adapter.activity.askInstallPlugin();
                return;
            default:
                return;
        }
    }
}

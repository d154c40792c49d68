/*
 * Starts payment for a PaylistAdapter row by type, passing the activity's actionItem to PayTask.
 * Type 1 runs only if PayChecker's check passes and shows no dialog. Type 2 first shows a progress
 * dialog with the paid message, stored on PaylistActivity. Other types are ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3173633.PaylistActivity;
import cn.zhui.client3173633.R;

final class PaylistItemClickListener implements View.OnClickListener {
    private int position;
    private PaylistAdapter adapter;

    PaylistItemClickListener(PaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // position indexes the adapter's live list as captured at bind time.
        switch (((PaylistItem) this.adapter.items.get(this.position)).type) {
            case 1:
                if (new PayChecker(this.adapter.activity).a()) {
                    new PayTask(this.adapter.activity, this.adapter.activity.actionItem, this.adapter.context, ((PaylistItem) this.adapter.items.get(this.position)).type).execute();
                    return;
                }
                return;
            case 2:
                PaylistActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.paid)));
                new PayTask(this.adapter.activity, this.adapter.activity.actionItem, this.adapter.context, ((PaylistItem) this.adapter.items.get(this.position)).type).execute();
                return;
            default:
                return;
        }
    }
}

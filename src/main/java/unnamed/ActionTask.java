/*
 * Runs one action request off the UI thread and routes its ApiResult: the constructor shows a
 * loading dialog, doInBackground stores the response in the result field, and onPostExecute either
 * opens BaseActivity, embeds a new ActionView in the given layout, or shows an error, then
 * dismisses the dialog. The mode field chooses the route: 0 starts the activity, 1 starts it for a
 * result, and negative values build the view inline.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.ActionView;

public final class ActionTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private LoadingDialog loadingDialog;
    private ApiResult result;
    private int mode;
    private InnerItem innerItem;
    private Intent intent;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private int shareType;
    private String actionParam;

    public ActionTask(Context context, ActionItem actionItem, String actionParam, int shareType, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.shareType = shareType;
        this.actionParam = actionParam;
        // The dialog stays up from construction until the end of onPostExecute, which dismisses it
        // on every branch.
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.requestData();
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        ApiResult taskResult = (ApiResult) resultObject;
        // A null result means the request threw or returned nothing, so only the generic
        // load_failed text is shown.
        if (this.result != null) {
            if (this.result.status.success) {
                if (this.mode >= 0) {
                    intent = new Intent(this.context, BaseActivity.class);
                    intent.putExtra("ApiFormShowList", this.result);
                    intent.putExtra("ActionItem", this.actionItem);
                    intent.putExtra("ZID", this.actionItem.zid);
                    intent.putExtra("ActionID", this.actionItem.actionId);
                    intent.putExtra("SourceID", this.actionItem.sourceId);
                    // This extra holds only the item's own actionParam, not the one appended for
                    // the request.
                    intent.putExtra("ActionParam", this.actionItem.actionParam);
                    intent.putExtra("InnerItem", this.innerItem);
                    intent.putExtra("ShareType", this.shareType);
                    if (!this.actionItem.keepInStack) {
                        // setFlags replaces all flags on the intent, so NO_HISTORY is the only one
                        // set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (this.mode == 0) {
                        this.context.startActivity(intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(intent, 60234);
                    }
                } else {
                    ActionView actionView = new ActionView(this.context);
                    actionView.setLayoutParams(this.layoutParams);
                    // This branch casts context to BaseActivity, and the mode 1 and message
                    // branches cast it to Activity.
                    actionView.setup((BaseActivity)this.context, this.actionItem, this.result, 0);
                    this.layout.addView(actionView);
                }
            } else {
                ActionLauncher.showMessage((Activity)this.context, this.result.status.message, this.result.status);
            }
        } else {
            ActionLauncher.showMessage((Activity)this.context, this.context.getString(R.string.load_failed), null);
        }

        this.loadingDialog.dismiss();
        super.onPostExecute(taskResult);
    }

    private ApiResult requestData() {
        try {
            // The request parameter is the item's actionParam followed by this task's, e.g. "&a=1"
            // and "&b=2" give "&a=1&b=2". On any exception the trace is printed and the field
            // keeps its previous value, which is null for a fresh task.
            this.result = ApiClient.request(this.context, this.actionItem.zid, this.actionItem.actionId, this.actionItem.sourceId, this.actionItem.actionParam + this.actionParam, this.actionItem, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.result;
    }
}

/*
 * Loads the first page of friend dynamics, then opens or embeds a view for them. The constructor
 * shows a loading dialog at once. doInBackground fetches page 1 with 20 entries through ApiClient.
 * On the UI thread, onPostExecute then starts BaseActivity with the data as extras, adds a
 * WeShopFriendDynamicView to the given container, or shows an error. The dialog is dismissed after
 * each of these branches.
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
import cn.zhui.client3173633.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask
{
  /**
   * Shown from the constructor rather than from onPreExecute, so it appears as soon as the task is
   * built.
   */
  private LoadingDialog dialog;

  /** 页面上下文  */
  private Context context;

  /** 数据结果集 */
  private DynamicPage result;

  /** 打开数据的详情参数 */
  private ActionItem actionItem;

  /** 打开方式：0 启动页面，1 等待结果启动页面，负数嵌入当前布局 */
  private int mode;

  private InnerItem innerItem;

  /** 内容 */
  private LayoutRelative container;

  /** 嵌入视图的布局参数 */
  private RelativeLayout.LayoutParams layoutParams;

  /** 页面的Intent数据 */
  private Intent intent;

  public FriendDynamicLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  private DynamicPage fetchFriendDynamic()
  {
    try
    {
      // If this throws, result stays null, and onPostExecute reports that as a load failure.
      this.result = ApiClient.getFriendDynamics(this.context, 1, 20);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      dialog.dismiss();
    }
    return this.result;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return fetchFriendDynamic();
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    DynamicPage dynamicPage = (DynamicPage) resultObject;
    // The field is checked rather than the parameter; they are the same object, because
    // doInBackground returns the field.
    if (this.result != null)
    {
      if (result.status.success)
      {
        // mode 0 starts the page and 1 starts it for a result with code 60234. Any other
        // non-negative value builds the intent but starts nothing.
        if (mode >= 0)
        {
          this.intent = new Intent(context, BaseActivity.class);
          this.intent.putExtra("FriendDynamicList", this.result);
          this.intent.putExtra("ActionItem", actionItem);
          this.intent.putExtra("ZID", actionItem.zid);
          this.intent.putExtra("ActionID", actionItem.actionId);
          this.intent.putExtra("SourceID", actionItem.sourceId);
          this.intent.putExtra("ActionParam", actionItem.actionParam);
          this.intent.putExtra("InnerItem", innerItem);

          // Without keepInStack, the started activity is flagged so that it leaves no history
          // entry.
          if (!actionItem.keepInStack)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (mode == 0)
          {
            context.startActivity(intent);
          }
          else if (mode == 1)
          {
            ((Activity)context).startActivityForResult(intent, 60234);
          }
        }
        else
        {
          // A negative mode embeds the view in the given container, and context must then be a
          // BaseActivity.
          WeShopFriendDynamicView friendDynamicView = new WeShopFriendDynamicView(context);
          friendDynamicView.setLayoutParams(layoutParams);
          friendDynamicView.setData((BaseActivity)context, result);
          container.addView(friendDynamicView);
        }
      }
      else
      {
        // Shows the server's status message together with its status object; the context is cast
        // to Activity here and in the null branch.
        ActionLauncher.showMessage((Activity) context, result.status.message, result.status);
      }
    }
    else
    {
      // A null result means the fetch threw an exception or returned nothing.
      ActionLauncher.showMessage((Activity)context, context.getString(R.string.load_failed), null);
    }
    this.dialog.dismiss();
    super.onPostExecute(dynamicPage);
  }
}

/*
 * Loads one page of up to 10 shops, filtered by the first district when one is given, then
 * presents them according to target. Target 0 starts a BaseActivity with the list and action data
 * as extras, and target 1 starts it for a result. A negative target builds a WeShopAroundView and
 * adds it to the given container. The loading dialog is shown in the constructor, so it is visible
 * from construction onward, not from execute. A null result and an unsuccessful status each
 * produce a message through ActionLauncher.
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
import cn.zhui.client3173633.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListTask extends AsyncTask
{
  private ActionItem actionItem;
  private Context context;
  private LayoutRelative container;
  /**
   * Replaced by the constructor's list; this empty list is only the initial value.
   */
  private ArrayList districts = new ArrayList();
  private Intent intent;
  private LoadingDialog loadingDialog;
  private RelativeLayout.LayoutParams layoutParams;
  private int pageIndex;
  private ShopListResult result;
  /**
   * Chooses how a successful list is shown; onPostExecute branches on it.
   */
  private int target;

  public ShopListTask(Context context, ActionItem actionItem, int target, ArrayList districts, int pageIndex, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.target = target;
    this.container = container;
    this.layoutParams = layoutParams;
    this.districts = districts;
    this.pageIndex = pageIndex;
    this.loadingDialog = LoadingDialog.create(context);
    this.loadingDialog.show();
  }

  private ShopListResult loadShops()
  {
    try
    {
      if (DisplayUtil.isNetworkAvailable(this.context))
      {
        // Only the first district's id is sent; with no districts, 0 is sent instead.
        if (this.districts.size() > 0)
        {
          Context context = this.context;
          String actionParam = this.actionItem.actionParam;
          ArrayList districtList = this.districts;
          int districtId = ((CityItem)districtList.get(0)).id;
          // Page size is fixed at 10, and pageIndex selects the page.
          this.result = ApiClient.fetchShopList(context, districtId, "", this.pageIndex, 10);
        }
        else
        {
          Context context = this.context;
          String actionParam = this.actionItem.actionParam;
          this.result = ApiClient.fetchShopList(context, 0, "", this.pageIndex, 10);
        }
      }
      else
      {
        // Without a network no request is made and result stays null, so onPostExecute also shows
        // the load-failed message.
        ActionLauncher.showMessage((Activity)this.context, this.context.getString(R.string.shop_list_no_network), null);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // Dismisses the dialog early when the request throws; result stays null for onPostExecute.
      this.loadingDialog.dismiss();
    }
    // Null whenever no request completed, which onPostExecute treats as a load failure.
    return this.result;
  }

  protected final Object doInBackground(Object[] params)
  {
    // Runs loadShops on the background thread; the params are not read.
    return loadShops();
  }

  protected final void onPostExecute(Object taskResult)
  {
    ShopListResult shopList = (ShopListResult)taskResult;
    // A null result means no request completed and leads to the load_failed message.
    if (shopList != null)
    {
      if (shopList.status.success)
      {
        if (this.target >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          // ShopListResult must be Serializable or Parcelable for this putExtra overload to
          // compile.
          this.intent.putExtra("ShopList", shopList);
          this.intent.putExtra("DistrictList", this.districts);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          // Target 0 starts without expecting a reply. Target 1 uses request code 60234, so the
          // caller's onActivityResult receives that code. Other positive targets start nothing.
          if (this.target == 0)
          {
            this.context.startActivity(this.intent);
          }
          else if (this.target == 1)
          {
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
          }
        }
        else
        {
          // Negative target: the list is shown inline with the caller's layout params, and context
          // must be a BaseActivity for the cast in bindData.
          WeShopAroundView aroundView = new WeShopAroundView(this.context);
          aroundView.setLayoutParams(this.layoutParams);
          aroundView.bindData((BaseActivity)this.context, this.districts, this.actionItem, shopList);
          this.container.addView(aroundView);
        }
      }
      else
      {
        // Server-side failure: its own message and status are passed to ActionLauncher.
        ActionLauncher.showMessage((Activity)this.context, shopList.status.message, shopList.status);
      }
    }
    else
    {
      ActionLauncher.showMessage((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    // Reached on every path, so the loading dialog is always dismissed after the task finishes,
    // unless its screen was closed meanwhile and took the dialog's window with it.
    if (!((Activity)this.context).isDestroyed())
      this.loadingDialog.dismiss();
    // Calls the base AsyncTask method, which does nothing by default.
    super.onPostExecute(shopList);
  }
}

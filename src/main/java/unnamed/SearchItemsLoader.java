/*
 * Fetches one page of shop items for a category, tag and keywords, and folds them into the shop
 * home view's item state. It then posts one UI runnable chosen by outcome: SearchSuccessRunnable
 * on success, SearchFailureRunnable when the server reports failure, and SearchErrorRunnable on
 * any exception. All view state (all items, display items, paging and the refresh flag) is written
 * before the post. As a result, the posted runnables read values that are already set.
 */
package unnamed;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader
  implements Runnable
{
  private long categoryId;
  private String keywords;
  private String tag;
  final WeShopShopHomeView view;

  public SearchItemsLoader(WeShopShopHomeView view, long categoryId, String tag, String keywords)
  {
    this.view = view;
    this.categoryId = categoryId;
    this.tag = tag;
    this.keywords = keywords;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopShopHomeView.getHostActivity(this.view);
      String actionParam = WeShopShopHomeView.getActionItem(this.view).actionParam;
      long categoryId = this.categoryId;
      String tag = this.tag;
      String keywords = this.keywords;
      // The page number comes from the view, so callers set it before starting this job; for
      // example, the editor action resets it to 0.
      int currentPage = WeShopShopHomeView.getCurrentPage(this.view);
      // The URL carries the action's parameter string, category, tag, URL-encoded keywords,
      // current page, a fixed page size of 20 and the common parameters.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.pageExtension + "?" + actionParam + "&cid=" + categoryId + "&tag=" + tag + "&keywords=" + URLEncoder.encode(keywords) + "&CurrentPage=" + currentPage + "&PageSize=20" + ServerConfig.getCommonParams(activity);
      ItemSearchResult result = new ItemSearchResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // Every successful page is appended to the running all-items list, on both the refreshing
        // and the non-refreshing path.
        WeShopShopHomeView.getAllItems(this.view).addAll(result.items);
        // While refreshing, display items are rebuilt from everything gathered so far; otherwise
        // they are built from this page alone.
        if (WeShopShopHomeView.isRefreshing(this.view))
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, WeShopShopHomeView.getAllItems(this.view)));
          WeShopShopHomeView.setRefreshing(this.view, false);
        }
        else
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view, result.items));
        }
        // The server's page number and page count replace the local ones.
        WeShopShopHomeView.setCurrentPage(this.view, result.paging.page);
        WeShopShopHomeView.setPageCount(this.view, result.paging.pageCount);
        if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view))
          WeShopShopHomeView.getItemListView(this.view).hasMore = true;
        else
          WeShopShopHomeView.getItemListView(this.view).hasMore = false;
        // Clears the refresh flag on every success, including the non-refreshing branch.
        WeShopShopHomeView.setRefreshing(this.view, false);
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchSuccessRunnable(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureRunnable(this, result));
      }
    }
    catch (Exception exception)
    {
      WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorRunnable(this));
      exception.printStackTrace();
    }
  }
}

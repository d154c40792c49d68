/*
 * Loads one page of 20 coupons for the activity's current page on a background thread. It stores
 * the response and the paging counts on the activity and merges the page into the activity's
 * coupon list: page 1 replaces the list, later pages append to it, and extra coupons are appended
 * in either case. It then posts CouponShowRunnable or CouponEmptyRunnable to the handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3173633.MyCouponActivity;

/**
 * 后台预拉制券列表分页数据
 * 
 */

public final class CouponPageLoadTask implements Runnable {
  /** MyCouponActivity */
  final MyCouponActivity activity;

  /**
   * 创建一个CouponPageLoadTask
   * @param couponActivity MyCouponActivity
   */
  public CouponPageLoadTask(final MyCouponActivity couponActivity) {
    this.activity = couponActivity;
  }

  /**
   * 加载制券列表
   */
  @Override
  public void run() {
    try {
      Context context = MyCouponActivity.getActivityContext(this.activity);
      // Read once, for the URL only; the checks further down read the current page from the
      // activity again.
      int pageNo = MyCouponActivity.getCurrentPage(this.activity);
      StringBuilder serverUrl = new StringBuilder();
      serverUrl.append(ServerConfig.getServerUrl(context, ""));
      serverUrl.append("/weshop/coupon/wsusercouponlist.json");
      // Builds a query such as ?&CurrentPage=3&PageSize=20; the leading & leaves an empty first
      // parameter.
      serverUrl.append("?&CurrentPage=" + pageNo);
      serverUrl.append("&PageSize=20");
      serverUrl.append(ServerConfig.getCommonParams(context));

      MyCouponActivity.setPageResponse(this.activity,
          new CouponListResponse(HttpClient.request(context, serverUrl.toString(), 0, true, false)));
      // 拉取成功，再做下一步
      if (MyCouponActivity.getPageResponse(this.activity).status.success) {
        // 抓到新的count与pageCount
        if (MyCouponActivity.getPageResponse(this.activity).pageInfo != null) {
          // The counts change only when the response carries page info; otherwise the previous
          // totals stay in place.
          MyCouponActivity.setTotalCount(this.activity,
              MyCouponActivity.getPageResponse(this.activity).pageInfo.totalCount);
          MyCouponActivity.setPageCount(this.activity,
              MyCouponActivity.getPageResponse(this.activity).pageInfo.pageCount);
        }
        // hasMore is true only when the current page equals the page count: page 3 of 3 gives
        // true, and page 2 of 3 gives false.
        if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)) {
          MyCouponActivity.getCouponListView(this.activity).hasMore = true;
        } else {
          MyCouponActivity.getCouponListView(this.activity).hasMore = false;
        }
        // 追加加载
        if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
          // Appending needs a list left by an earlier page, while page 1 replaces the list
          // outright.
          MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).coupons);
        } else {
          MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getPageResponse(this.activity).coupons);
        }
        // 追加附加列表
        if (MyCouponActivity.getPageResponse(this.activity).extraCoupons != null
            && MyCouponActivity.getPageResponse(this.activity).extraCoupons.size() > 0) {
          MyCouponActivity.getCoupons(this.activity)
              .addAll(MyCouponActivity.getPageResponse(this.activity).extraCoupons);
        }
        // 显示列表与空列表
        if (MyCouponActivity.getCoupons(this.activity) != null
            && MyCouponActivity.getCoupons(this.activity).size() > 0) {
          MyCouponActivity.getHandler(this.activity).post(new CouponShowRunnable(this));
        } else {
          MyCouponActivity.getHandler(this.activity).post(new CouponEmptyRunnable(this));
        }

      }
    } catch (Exception e) {
      // A failed status or an exception posts nothing, so the view is left as it was.
      e.printStackTrace();
    }

  }
}

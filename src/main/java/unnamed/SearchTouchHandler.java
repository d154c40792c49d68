/*
 * Motion-event callback for the shop home view. It hides the host's menus and, when the search
 * field is empty or only whitespace, collapses the field: wrap-content width (-2), not focusable,
 * search marked not expanded, and soft keyboard hidden. Unlike the two touch listeners, it leaves
 * the top bar alone and has no return value.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class SearchTouchHandler
  implements MotionEventCallback
{
  private WeShopShopHomeView view;

  public SearchTouchHandler(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void onMotionEvent(MotionEvent event)
  {
    WeShopShopHomeView.getHostActivity(this.view).hideMenus();
    // Non-blank text keeps the field as it is; trim makes whitespace-only input count as empty.
    if ("".equals(WeShopShopHomeView.getSearchEditText(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.view).getLayoutParams();
      layoutParams.width = -2;
      WeShopShopHomeView.getSearchEditText(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEditText(this.view).setFocusable(false);
      WeShopShopHomeView.setSearchExpanded(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getHostActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}

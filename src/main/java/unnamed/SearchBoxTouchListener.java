/*
 * Touch listener for the shop home view. On any touch it closes the host's menus and collapses the
 * top bar. When the search field holds only whitespace, it also shrinks the field, makes it
 * unfocusable, marks search as not expanded and hides the soft keyboard. It returns false, so the
 * touch is not consumed here.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class SearchBoxTouchListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public SearchBoxTouchListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final boolean onTouch(View touchedView, MotionEvent event)
  {
    WeShopShopHomeView.getHostActivity(this.view).hideMenus();
    WeShopShopHomeView.getTopBar(this.view).collapse();
    // Because of trim, a field holding only spaces counts as empty; any other text leaves the
    // field as it is.
    if ("".equals(WeShopShopHomeView.getSearchEditText(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.view).getLayoutParams();
      // -2 is RelativeLayout.LayoutParams.WRAP_CONTENT, so the field shrinks to fit its content.
      layoutParams.width = -2;
      WeShopShopHomeView.getSearchEditText(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEditText(this.view).setFocusable(false);
      WeShopShopHomeView.setSearchExpanded(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getHostActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    return false;
  }
}

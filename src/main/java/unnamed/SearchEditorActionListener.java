/*
 * Handles the search key pressed in the shop home's search field. It marks a new search, resets
 * paging to page 0, hides the keyboard and passes the field's text as keywords to the view's
 * searchItems, along with the current category and an empty tag. It then empties the field,
 * shrinks it and makes it unfocusable. Other editor actions are ignored, and false is returned
 * either way, so the event is never reported as consumed.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3173633.view.WeShopShopHomeView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public SearchEditorActionListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // 3: IME search action
    if (actionId == 3)
    {
      WeShopShopHomeView.setNewSearch(this.view, true);
      WeShopShopHomeView.setSearchExpanded(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getHostActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getHostActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // Resets paging so the new query starts at page 0, the value SearchItemsLoader reads when it
      // builds its URL.
      WeShopShopHomeView.setCurrentPage(this.view, 0);
      if (!WeShopShopHomeView.getSearchEditText(this.view).getText().equals(""))
      {
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEditText(this.view).getText().toString());
      }
      else
      {
        WeShopShopHomeView.setKeywords(this.view, "");
      }
      // The keywords are kept on the view only long enough to be passed here; the next line clears
      // them again.
      this.view.searchItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.view).getLayoutParams();
      // Same WRAP_CONTENT collapse as the touch listeners, applied after the text is cleared.
      layoutParams.width = -2;
      WeShopShopHomeView.getSearchEditText(this.view).setText("");
      WeShopShopHomeView.getSearchEditText(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEditText(this.view).setFocusable(false);
    }
    return false;
  }
}

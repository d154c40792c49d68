/*
 * Handles the editor action key of the nearby-shop search box. It hides the keyboard, restores the
 * hint and icon if the box is empty, and stores the typed text as the keyword. For a non-empty
 * keyword it reloads from page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundSearchActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    public WeShopAroundSearchActionListener(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Accepts the IME actions go (2), search (3), next (5) and done (6). Any other action
        // returns false, leaving it to the platform.
        if (i == 3 || i == 5 || i == 2 || i == 6)
        {
            // The keyboard, hint and cursor change only while the input manager reports itself
            // active, but the keyword is stored either way.
            if (view.inputManager.isActive())
            {
                view.inputManager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
                if (WeShopAroundView.getSearchEdit(view).getText().toString().equals(""))
                {
                    WeShopAroundView.getSearchEdit(view).setHint(R.string.around_search_hint);
                    WeShopAroundView.getSearchIcon(view).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchEdit(view).setCursorVisible(false);
            }
            WeShopAroundView.setKeyword(view, WeShopAroundView.getSearchEdit(view).getText().toString());
            // An empty query neither clears nor reloads. Otherwise paging restarts at 1, the list
            // is emptied and getLoader(view) runs on a new thread.
            if (!WeShopAroundView.getKeyword(view).equals(""))
            {
                // Resetting the page and emptying the list before the loader thread starts makes
                // the first page of results replace the old ones instead of following them.
                WeShopAroundView.setPage(view, 1);
                WeShopAroundView.getShops(view).clear();
                (new Thread(WeShopAroundView.getLoader(view))).start();
            }
            return true;
        } else
        {
            return false;
        }
    }

    private WeShopAroundView view;
}

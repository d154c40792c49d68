/*
 * Watches the nearby-shop search box. Whenever an edit leaves it empty, it clears the keyword and
 * reloads the unfiltered shop list from page 1 on a new thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3173633.view.WeShopAroundView;

public final class WeShopAroundTextWatcher
    implements TextWatcher
{

    public WeShopAroundTextWatcher(WeShopAroundView weshoparoundview)
    {
        view = weshoparoundview;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Edits that leave text do nothing here, because a non-empty keyword is applied only by
        // WeShopAroundSearchActionListener.
        if (charsequence.length() <= 0)
        {
            WeShopAroundView.setKeyword(view, "");
            WeShopAroundView.setPage(view, 1);
            WeShopAroundView.getShops(view).clear();
            (new Thread(WeShopAroundView.getLoader(view))).start();
        }
    }

    private WeShopAroundView view;
}

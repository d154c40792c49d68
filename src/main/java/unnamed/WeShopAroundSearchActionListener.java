package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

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
        // 3, 5, 2 and 6 are the EditorInfo actions SEARCH, NEXT, GO and DONE. Any other action
        // returns false so default handling runs.
        if (i == 3 || i == 5 || i == 2 || i == 6)
        {
            if (view.inputManager.isActive())
            {
                view.inputManager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
                if (WeShopAroundView.b(view).getText().toString().equals(""))
                {
                    WeShopAroundView.b(view).setHint(0x7f070206);
                    WeShopAroundView.c(view).setVisibility(0);
                }
                WeShopAroundView.b(view).setCursorVisible(false);
            }
            WeShopAroundView.a(view, WeShopAroundView.b(view).getText().toString());
            // An empty query neither clears nor reloads. Otherwise paging restarts at 1, the list
            // is emptied and i(view) runs on a new thread.
            if (!WeShopAroundView.j(view).equals(""))
            {
                WeShopAroundView.b(view, 1);
                WeShopAroundView.k(view).clear();
                (new Thread(WeShopAroundView.i(view))).start();
            }
            return true;
        } else
        {
            return false;
        }
    }

    private WeShopAroundView view;
}

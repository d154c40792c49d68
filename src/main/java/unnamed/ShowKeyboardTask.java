/*
 * Timer task that toggles the soft keyboard through the host activity's InputMethodManager. As a
 * toggle, it hides the keyboard if it is already shown. It runs on the Timer's thread, not the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3173633.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask
{
  private WeShopShopHomeView view;

  public ShowKeyboardTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getHostActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}

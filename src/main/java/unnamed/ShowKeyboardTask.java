package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3173633.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, not the UI thread, so the soft keyboard toggles after a delay.
 */
public final class ShowKeyboardTask extends TimerTask
{
  private WeShopShopHomeView view;

  /**
   * Holds the view only to reach its host activity for the input method service.
   */
  public ShowKeyboardTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getHostActivity(this.view).getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}

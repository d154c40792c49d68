/*
 * Send button handler for MySendMessage. When a listener is set, it calls send and then hides the
 * soft keyboard using the input view's window token. With no listener the click does nothing and
 * the keyboard stays open.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3173633.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
    private MySendMessage sendMessage;

    public SendMessageClickListener(MySendMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    @Override
    public final void onClick(View view) {
        if (MySendMessage.getListener(this.sendMessage) != null) {
            MySendMessage.getListener(this.sendMessage).send();
            MySendMessage.getInputMethodManager(this.sendMessage).hideSoftInputFromWindow(MySendMessage.getInputView(this.sendMessage).getWindowToken(), 0);
        }
    }
}

package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;

/**
 * Does nothing on click, and the constructor argument is not kept.
 */
public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener2(WeShopReceiverAddressAddView wnd) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

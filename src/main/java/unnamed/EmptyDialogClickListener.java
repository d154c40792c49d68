/*
 * A dialog button handler that does nothing; the login view passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3173633.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	
	public EmptyDialogClickListener(WeShopLoginView loginView) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}

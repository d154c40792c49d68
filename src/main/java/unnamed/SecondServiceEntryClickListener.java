package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3173633.MyApplication;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.WeShopLoginView;

/**
 * the listener for the service entry button
 * 
 */
public final class SecondServiceEntryClickListener implements View.OnClickListener {

	// the view
	private WeShopLoginView loginView;

	/**
	 * create the listener
	 */
	public SecondServiceEntryClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View view) {
		
		// Same flow as ServiceEntryClickListener but keyed on MyApplication.secondServiceLink; null or empty shows
		// a toast and launches nothing.
		if(MyApplication.secondServiceLink == null || MyApplication.secondServiceLink.equals("")){
	    	Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView)
	    			.getResources().getString(R.string.content_service_relation_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		
		ActionItem actionItem = new ActionItem();
		actionItem.actionId = 20;
		actionItem.type = ActionLauncher.FORM;
		actionItem.sourceId = MyApplication.secondServiceLink;
		ActionLauncher.launch(WeShopLoginView.getActivity(this.loginView),
				actionItem, null);
	}

}

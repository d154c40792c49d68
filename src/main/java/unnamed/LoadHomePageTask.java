/*
 * Loads a home page for an ActionItem off the main thread, then opens it or embeds it. The
 * constructor shows a LoadingDialog at once. doInBackground stores the result of
 * ApiClient.getHomePage in the homePage field, and onPostExecute acts on that field. On success,
 * mode 0 starts BaseActivity, mode 1 starts it for a result, and a negative mode adds a
 * WeShopPersonalCenterView to container. Otherwise it shows the status message or a load-failed
 * message, and it dismisses the dialog in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.WeShopPersonalCenterView;

public final class LoadHomePageTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode = 0; // 跳转的模式，0代表跳转到新界面，1代表跳转到新界面但关闭后需要结果，-1代表修改当前Layout
	
	private HomePageResult homePage;
	
	/**
     * the intent
     */
    private Intent intent;
    private InnerItem innerItem;
    private LoadingDialog progressDialog;
    
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    
	@Override
	protected Object doInBackground(Object[] params) {
		return loadHomePage();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		HomePageResult homePage = (HomePageResult) result;
		
		// A null homePage means the request threw or returned nothing, and it gets the generic
		// msg_load_home_fail message.
		if (this.homePage != null) {
	        if (this.homePage.status.success) {
	        	if(this.mode >= 0){
	        		// open the activity instance
		            intent = new Intent(context, BaseActivity.class);
		            intent.putExtra("HomePage", this.homePage);
		            intent.putExtra("ActionItem", this.actionItem);
		            intent.putExtra("ZID", this.actionItem.zid);
		            intent.putExtra("ActionID", this.actionItem.actionId);
		            intent.putExtra("SourceID", this.actionItem.sourceId);
		            intent.putExtra("ActionParam", this.actionItem.actionParam);
		            intent.putExtra("InnerItem", this.innerItem);
		            // When actionItem.keepInStack is false the started activity is not kept in history.
		            if (!this.actionItem.keepInStack) {
		                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		            }
		            
		            // Mode 1 casts context to Activity for startActivityForResult; a mode of 2 or
		            // more builds the intent but starts nothing.
		            if(this.mode == 0){
			            context.startActivity(intent);
		            }else if(this.mode == 1){
		            	((Activity) context).startActivityForResult(intent, 60234);
		            }
	        	}else{
	        		final WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(context);
	        		personalCenterView.setLayoutParams(layoutParams);
	        		// The embedded view needs context to be a BaseActivity, and it uses the
	        		// container and layoutParams given to the constructor.
	        		personalCenterView.setData((BaseActivity)context, this.actionItem, this.homePage);
	    			this.container.addView(personalCenterView);
	        	}
	        } else {
	            ActionLauncher.showMessage((Activity) context, this.homePage.status.message,
	            		this.homePage.status);
	        }
		} else {
        	ActionLauncher.showMessage((Activity) context, context
        			.getString(R.string.msg_load_home_fail), null);
		}
		
		// Dismissal runs on every path, including when loadHomePage has already dismissed the
		// dialog after an exception.
		this.progressDialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	/**
	 * Create a new instance of LoadHomePageTask,
	 * 
	 * @param context
	 * @param actionItem
	 * @param mode
	 */
	public LoadHomePageTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams lp){
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = lp;
		
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}
	
	private HomePageResult loadHomePage(){
		try {
			// Requests page 1 with 20 items; an exception leaves homePage null, which
			// onPostExecute reports as a load failure.
			this.homePage = ApiClient.getHomePage(this.context, this.actionItem.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		return this.homePage;
	}

}

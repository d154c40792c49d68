/*
 * Animates a progress value in steps. doInBackground publishes one numbered step about every 10 ms
 * until the target is covered, and onProgressUpdate turns each step into a height increment for
 * WeShopUserInfoView.setProgress.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3173633.view.WeShopUserInfoView;

public final class ProgressUpdateTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView view;

	public ProgressUpdateTask(WeShopUserInfoView view){
		this.view = view;
	}//ProgressUpdateTask
	
	@Override
	protected final Void doInBackground(Integer... arg0) {
		android.os.Process.setThreadPriority(-19);
		return runProgressLoop(arg0);
	}//doInBackground
	@Override
	protected final void onProgressUpdate(Integer... values) {
        int step_count = values[2];  
        int step_height = values[1];  
        int target_height = values[0];  
        int abs_step_height = step_height>0 ? step_height : -step_height; 
        int height = 0;
        // Full steps pass the velocity with its sign, and the last step passes only the remainder.
        // For target 100 and velocity 30, steps 1 to 3 leave 70, 40 and 10 and give 30 each, and
        // step 4 gives 30-|100-120| = 10, so the total is 100.
        if (target_height-abs_step_height*step_count>0){
        	height = values[1];
        }
        else{
        	height = step_height<0 ? -(abs_step_height-Math.abs(target_height-abs_step_height*step_count)) : abs_step_height-Math.abs(target_height-abs_step_height*step_count);
        }
        WeShopUserInfoView.setProgress(view, height);
        
	}//onProgressUpdate
	
	@Override
	protected final void onPreExecute() {
        super.onPreExecute();  
	}//onPreExecute
	/**
	 * 
	 * @param values
	 * params:
	 * 		values[0]->target height
	 * 		values[1]->progress velocity
	 */
	private Void runProgressLoop(Integer... values){
		// The step count is the ceiling of target over |velocity|, so 100 and 30 give 3+1 = 4. The
		// velocity must be nonzero because it divides.
		int step_times = values[0]/Math.abs(values[1])+(values[0]%Math.abs(values[1])==0 ? 0 : 1);
		for(int tmp = 0; tmp<step_times; tmp++){
			publishProgress(new Integer[]{values[0], values[1], tmp+1});
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}//runProgressLoop
//ProgressUpdateTask
}

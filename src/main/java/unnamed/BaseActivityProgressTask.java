/*
 * Runs a stepped slide on a background thread. The params are {total distance, signed step}, and
 * each step publishes progress so that onProgressUpdate moves the activity by one step on the UI
 * thread. The animating flag is set before the first step and cleared after the last, so the
 * activity can tell when a slide is running. If the task is cancelled, AsyncTask calls onCancelled
 * instead of onPostExecute, so that reset does not happen.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3173633.BaseActivity;

public final class BaseActivityProgressTask extends AsyncTask {
    private BaseActivity activity;

    public BaseActivityProgressTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        int steps;
        android.os.Process.setThreadPriority(-19);
        Integer[] values = (Integer[]) params;
        // Number of steps needed to cover the total distance with the given step size
        int quotient = values[0].intValue() / Math.abs(values[1].intValue());
        // A leftover distance adds one partial step, so 100 with step -30 gives 3 full steps plus
        // 1, i.e. 4. A step of 0 throws ArithmeticException in the division above.
        if (values[0].intValue() % Math.abs(values[1].intValue()) != 0) {
            steps = quotient + 1;
        } else {
            steps = quotient;
        }
        for (int step = 0; step < steps; step++) {
            publishProgress(new Integer[]{values[0], values[1], Integer.valueOf(step + 1)});
            // A 10 ms pause between steps paces the slide.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseActivity.setAnimating(this.activity, false);
        super.onPostExecute((Void) result);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        // The last step moves only what is left: for 100 and -30, step 4 gives remaining -20, so
        // delta is -(30-20) = -10 and the four moves add up to -100.
        int remaining = values[0].intValue() - (Math.abs(values[1].intValue()) * values[2].intValue());
        int delta;
        if (values[1].intValue() < 0) {
            if (remaining > 0) {
                delta = values[1].intValue();
            } else {
                delta = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
            }
        } else if (remaining > 0) {
            delta = values[1].intValue();
        } else {
            delta = Math.abs(values[1].intValue()) - Math.abs(remaining);
        }
        BaseActivity.moveBy(this.activity, delta);
    }

    @Override
    protected final void onPreExecute() {
        BaseActivity.setAnimating(this.activity, true);
        super.onPreExecute();
    }
}

/*
 * Registers an account automatically in the background by requesting the UserRegAuto page with the
 * device name and the common parameters. On success it puts the token in ServerConfig and saves
 * token, username and password in the private "login" preferences. It then marks main as
 * registered, refreshes and counts down the shared latch. On failure it posts
 * RegisterRetryRunnable to main's handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.main;

public final class RegisterTask extends AsyncTask {
    RegisterResult result;
    Context context;
    private boolean success;
    String title;

    public RegisterTask(Context context) {
        success = false;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            String urlString = ServerConfig.getServerUrl(context, "") + "/passport" + "/UserRegAuto" + "." + ServerConfig.pageExtension + "?DevName=" + context.getString(
                    R.string.device) + ServerConfig.getCommonParams(
                    context);
            JsonResponse regResult = HttpClient.request(context, urlString, 0, false, true);
            result = new RegisterResult(regResult);
            // If the request throws, success stays false and the error's message is the title.
            success = result.status.success;
            title = result.status.message;
        } catch (Exception e) {
            e.printStackTrace();
            title = e.getMessage();
        }
        // onPostExecute checks the success field rather than this returned value.
        return success;
    }

    @Override
    protected final void onPostExecute(Object object) {
        if (success) {
            ServerConfig.token = result.token;
            String password = result.password;
            // The generated username and password are shown only when defaultregusername is empty.
            // They are saved below either way.
            if (context.getString(R.string.defaultregusername).equals("")) {
                new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(
                        title).setMessage(context.getString(R.string.registerdialog) + "：\n\n" + context.getString(
                        R.string.kcusername) + "：" + result.username + "\n" + context.getString(R.string.kcpassword) + "：" + password + "\n\n" + context.getString(
                        R.string.changedpassword)).show();
            }

            SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("loginstr", result.token);
            editor.putString("username", result.username);
            editor.putString("password", password);
            // commit writes synchronously, so the login is stored before refresh is called.
            editor.commit();
            main.registered = true;
            ApiClient.log("reg success");
            main.refresh(context);
            // The latch is counted down only on success. A failure, thrown or answered, posts a
            // retry instead.
            main.getLatch().countDown();
            ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
        } else {
            main.getHandler().post(new RegisterRetryRunnable(RegisterTask.this));
        }

        super.onPostExecute(object);
    }
}

/*
 * Starts the camera for an ActionView when external storage is mounted, telling it to write to a
 * fixed camera.jpg under the app's Android/data files folder. Otherwise it shows a cancelable
 * dialog with the nosdcard text followed by the storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class TakePhotoClickListener implements View.OnClickListener {
    private ActionView actionView;

    public TakePhotoClickListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View view) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Every capture targets this same path.
            path = path + File.separatorChar + "Android/data/" + ActionView.getActivity(this.actionView).getPackageName() + "/files/camera.jpg";
            File file = new File(path);

            try {
                // The parent folders and an empty file are made only when the file is missing. An
                // IOException is logged and the camera is still launched.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
            } catch (IOException e) {
                ApiClient.logError("AppDebug", "Could not create file.", e);
            }

            ApiClient.logDebug("AppDebug", path);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The result returns to the activity under ActionView.REQUEST_PHOTO.
            ActionView.getActivity(this.actionView).startActivityForResult(intent, ActionView.REQUEST_PHOTO);
        } else {
            (new AlertDialog.Builder(ActionView.getActivity(this.actionView))).setMessage(ActionView.getActivity(this.actionView).getString(R.string.nosdcard) + state).setCancelable(true).create().show();
        }

    }
}

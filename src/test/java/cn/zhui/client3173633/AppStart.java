/*
 * Boots the launcher activity under Robolectric with native graphics, waits for its grid to fill
 * and for the banner to leave the screen, then prints every visible text of the window and of any
 * dialog still showing, and renders the decor view into a PNG. The ServerRule field is applied
 * around the run. All steps run in order on the test thread, and the paused main looper is
 * advanced by hand wherever time has to pass.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stand-in server, then the launcher activity; prints the text of the screen
 * it reaches and saves it as target/start-screen.png. Not a test: run by name only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * JUnit applies this rule around start(), so whatever it sets up is in place before the
     * activity is built.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // Removes the NotifyLastID entry from the login preferences so a value left by an earlier
        // run cannot change the launch; commit() writes synchronously, so the removal is done
        // before setup() below.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().remove("NotifyLastID").commit();
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist and can be looked up at once.
        final Activity activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
        // The grid counts as loaded only once it has an adapter and at least one laid-out child;
        // an adapter alone may still have no rows drawn.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return grid.getAdapter() != null && grid.getChildCount() > 0;
            }
        });
        // the banner shows for its show time, then the home screen
        final View banner = activity.findViewById(R.id.main_banner);
        // This is a wall-clock pause on the test thread; the main looper's own clock does not move
        // with it, which is why the condition below steps the looper explicitly.
        Thread.sleep(1000);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // Each check advances the paused main looper by 500 ms and runs what became due,
                // so delayed posts can fire; without it the banner's visibility would never
                // change.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return banner.getVisibility() != View.VISIBLE;
            }
        });
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder("== screen: " + activity.getClass().getSimpleName() + "\n");
        collect(root, text);
        // ShadowDialog records every dialog ever shown, so only those still showing are appended
        // after the activity's own text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                text.append("== dialog\n");
                collect(dialog.getWindow().getDecorView(), text);
            }
        }
        System.out.println(text);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * Does a depth-first walk that appends each non-empty TextView text on its own line, in child
     * order; buttons and edit fields count as TextViews. A view that is not shown, including one
     * under a hidden ancestor, ends the walk for its whole subtree.
     */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

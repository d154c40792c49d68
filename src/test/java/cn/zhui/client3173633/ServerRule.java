package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.HashSet;
import java.util.Set;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.ActionView;
import stubserver.StandInServer;

/**
 * Runs the stand-in server, in-process, on the address the app's server_url setting names.
 */
public class ServerRule extends ExternalResource {
    public StandInServer server;
    /** threads already running the app's code when the test began (left by earlier tests) */
    private Set<Thread> leftovers = new HashSet<Thread>();

    @Override
    protected void before() {
        // The snapshot is taken before the server starts, so after waits only for the threads this
        // test started.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (runsApp(thread)) {
                leftovers.add(thread);
            }
        }
        // the server's notices count as seen: main's notice dialog would come up in the middle of other
        // screens' tests (the notice tests clear this)
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("NotifyLastID", String.valueOf(Integer.MAX_VALUE)).commit();
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // The port is the text after the last colon, so a setting ending in ":8080" gives 8080;
        // anything after the port, such as a path, makes parseInt throw.
        server = StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    /**
     * Before the server stops, runs the main looper while what this test started still runs the app's code
     * (at most 5 s): the next test reuses the main looper, and a late post would land in it.
     */
    @Override
    protected void after() {
        try {
            // Each round sleeps 50 ms, so 100 rounds make the 5 s. Threads in leftovers are
            // ignored, and reaching the limit still stops the server without failing the test.
            for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !leftovers.contains(t) && runsApp(t)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }

    private static boolean runsApp(Thread thread) {
        // The calling thread is skipped: its own stack holds this rule's frames, which are in the
        // app package, so it would always match.
        if (thread == Thread.currentThread()) {
            return false;
        }
        for (StackTraceElement frame : thread.getStackTrace()) {
            String name = frame.getClassName();
            if (name.startsWith("cn.zhui.client3173633.") || name.startsWith("unnamed.")
                    || name.startsWith("android.os.AsyncTask")) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until done says so, or fails after 20 s. */
    public static void waitFor(Condition done) throws InterruptedException {
        // Each round sleeps 50 ms, so 400 rounds give the 20 s, not counting time spent idling.
        // The looper is idled before each check so that work posted by background threads runs
        // first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.met()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Waits, without running the main looper, until done says so (at most 20 s), then 0.2 s more. */
    public static void waitOff(Condition done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.met(); i++) {
            Thread.sleep(50);
        }
        // The extra 0.2 s runs even after the 20 s run out, and running out does not fail the
        // test.
        Thread.sleep(200);
    }

    /** Starts main as the seed's demo user and waits for its grid. */
    public static main home() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "demo-token").commit();
        final main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ((GridView) home.findViewById(R.id.main_grid)).getAdapter() != null);
        return home;
    }

    /** Taps main's grid cell titled title. */
    public static main tap(main home, String title) {
        GridView grid = (GridView) home.findViewById(R.id.main_grid);
        int i = 0;
        // The cell index is the title's position in main's config items; a title that is not there
        // runs past the list and ends in an exception from get.
        while (!main.getConfig(home).items.get(i).title.equals(title)) {
            i++;
        }
        // A fresh cell is built with getView and clicked directly, so the grid's own item-click
        // listener is not invoked.
        grid.getAdapter().getView(i, null, grid).performClick();
        return home;
    }

    /** Waits for the form that a's content holds and lets it build. */
    public static ActionView form(Activity a) throws InterruptedException {
        final ViewGroup content = (ViewGroup) a.findViewById(R.id.base_content);
        waitFor(() -> content.getChildCount() > 0);
        // One more idle after the form is attached lets work it posted while building run before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (ActionView) content.getChildAt(0);
    }

    /** Waits for the showing alert whose message or title is text: main's notice may come up after it. */
    public static AlertDialog alert(final String text) throws InterruptedException {
        // A one-element array lets the lambda store the match.
        final AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // String.valueOf turns a missing message or title into "null". When several
                // dialogs match, the last one in getShownDialogs order wins.
                if (d instanceof AlertDialog && d.isShowing() && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))
                        || text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public interface Condition {
        boolean met();
    }
}

package cn.zhui.client3173633;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StandInServer;

/**
 * Runs the stand-in server, in-process, on the address the app's server_url setting names.
 */
public class ServerRule extends ExternalResource {
    public StandInServer server;
    private final boolean draining;

    public ServerRule() {
        this(false);
    }

    private ServerRule(boolean draining) {
        this.draining = draining;
    }

    /**
     * Also, before the server stops, runs the main looper until no other thread runs the app's code or an
     * AsyncTask: the next test reuses the main looper, and what this one left running would post into it.
     */
    public static ServerRule draining() {
        return new ServerRule(true);
    }

    @Override
    protected void before() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    @Override
    protected void after() {
        try {
            if (draining) {
                waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(ServerRule::runsApp));
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }

    private static boolean runsApp(Thread thread) {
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
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.met()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    public interface Condition {
        boolean met();
    }
}

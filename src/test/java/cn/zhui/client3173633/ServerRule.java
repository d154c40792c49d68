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

    @Override
    protected void before() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = StandInServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    @Override
    protected void after() {
        server.stop();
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

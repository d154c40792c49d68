package cn.zhui.client3173633;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StandInServer;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.InnerItem;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Before
    public void login() {
        // commit() writes before returning, so the activity built next sees the token. Removing
        // NotifyLastID makes every test begin with no notice confirmed.
        prefs().edit().putString("loginstr", "demo-token").remove("NotifyLastID").commit();
    }

    private static main start() throws Exception {
        main a = Robolectric.buildActivity(main.class).setup().get();
        // Tests that need the load to fail, or to wait for a location fix, build main directly
        // instead.
        ServerRule.waitFor(() -> main.getConfig(a) != null);
        return a;
    }

    /** the alert dialog shown after prev */
    private static AlertDialog dialogAfter(Dialog prev) throws Exception {
        // Pass null for the first dialog of a test. If prev is still the latest dialog, this waits
        // until another one is shown.
        ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prev);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // idle(0) runs whatever the click queued on the main looper without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** runs the clock on until v is hidden */
    private static boolean fades(View v) {
        // Moves the clock 500 ms per call; inside waitFor, each poll advances the fade until the
        // view is GONE.
        idle(500);
        return v.getVisibility() == View.GONE;
    }

    private static void touch(View v, int action, float y) {
        // Down time, event time, meta state and x are fixed, so only the action and y vary, which
        // is all the tap and drag checks read.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
    }

    /** taps the grid cell of the item of that type; the screen it starts */
    private static Intent open(main a, int type) {
        GridView g = (GridView) a.findViewById(R.id.main_grid);
        // The loop has no upper bound; it stops only at the first item whose type matches.
        for (int i = 0; ; i++) {
            if (((ActionItem) g.getAdapter().getItem(i)).type == type) {
                // getView with a null convertView builds a fresh cell, and performClick runs that
                // cell's own click handler rather than a grid item click.
                g.getAdapter().getView(i, null, g).performClick();
                // getNextStartedActivity also takes the intent off Robolectric's queue, so the
                // next call sees only later starts.
                return shadowOf(a).getNextStartedActivity();
            }
        }
    }

    @Test
    public void homePageLinksOpenScreensGroupsAndDownloads() throws Exception {
        main a = start();
        WebView web = (WebView) a.findViewById(R.id.main_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the client handles the zhui link itself instead of loading it; action 2
        // resolves to the configured item titled Cart.
        assertTrue(client.shouldOverrideUrlLoading(web, "zhui://action/2"));
        assertEquals("Cart", ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
        client.shouldOverrideUrlLoading(web, "zhui://actiongroup/1");
        assertEquals(1, ((InnerItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("InnerItem")).group.id);
        // an id the configuration lacks: its items come from the server
        client.shouldOverrideUrlLoading(web, "actionitems:1");
        // The group's items arrive asynchronously, so the screen starts only after the reply.
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(3, ((InnerItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("InnerItem")).group.items.size());
        // Group 99 is in neither the configuration nor the server's reply, and ends in a toast
        // instead of a start.
        client.shouldOverrideUrlLoading(web, "zhui://actiongroup/99");
        ServerRule.waitFor(() -> "No such group".equals(ShadowToast.getTextOfLatestToast()));
        // a plain link loads in the page; a download asks first, then hands the URL on
        Matcher m = Pattern.compile("href=\"(/files/[^\"]+)").matcher(new String(HttpClient.get(main.getConfig(a).homeUrl), "UTF-8"));
        assertTrue(m.find());
        // getServerUrl with an empty path gives the base URL, to which the page's relative path is
        // appended.
        String file = ServerConfig.getServerUrl(a, "") + m.group(1);
        // false hands the URL back to the WebView to load itself.
        assertFalse(client.shouldOverrideUrlLoading(web, file));
        // The arguments are the URL, an empty user agent, an "attachment" disposition, a
        // text/plain type and a length of 0.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "attachment", "text/plain", 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.confirmdownload), shadowOf(d).getMessage().toString());
        click(d, AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(a).getNextStartedActivity();
        // Action and data are compared in one string so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " " + file, view.getAction() + " " + view.getDataString());
    }

    @Test
    public void bannerFadesShowsOncePerIntervalAndOpensItsItem() throws Exception {
        main a = start();
        View banner = a.findViewById(R.id.main_banner);
        // The banner appears once the load has finished.
        ServerRule.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // 3000 ms of looper time is enough for the banner to fade out by itself.
        idle(3000);
        assertEquals(View.GONE, banner.getVisibility());
        // within the interval: the load ends with the notice, no banner
        AlertDialog notice = dialogAfter(null);
        main b = start();
        // b's notice is a new dialog; once it shows, b's load has ended, so the banner's state can
        // be read.
        dialogAfter(notice);
        assertEquals(View.GONE, b.findViewById(R.id.main_banner).getVisibility());
        // Clearing LastBannerDate ends the interval, so c shows the banner again.
        prefs().edit().remove("LastBannerDate").commit();
        main c = start();
        View banner2 = c.findViewById(R.id.main_banner);
        ServerRule.waitFor(() -> banner2.getVisibility() == View.VISIBLE);
        // A single down touch hides the banner at once, with no fade to wait for.
        touch(banner2, MotionEvent.ACTION_DOWN, 5);
        assertEquals(View.GONE, banner2.getVisibility());
        // Tapping the image opens the banner's item, which shows up as a LoadingDialog.
        c.findViewById(R.id.main_banner_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void noticeShowsUntilConfirmedThenTheNextOne() throws Exception {
        start();
        AlertDialog d = dialogAfter(null);
        assertEquals("Welcome to the demo shop.", shadowOf(d).getMessage().toString());
        assertEquals("Done", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Confirming stores the notice's id, "1", as NotifyLastID.
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("1", prefs().getString("NotifyLastID", ""));
        // With notice 1 confirmed, the next start shows the notice that follows it.
        start();
        d = dialogAfter(d);
        assertEquals("Version 1.1 is out.", shadowOf(d).getMessage().toString());
        // The negative button only closes the dialog; NotifyLastID stays "1", so the next start
        // shows the same notice again.
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        main a = start();
        d = dialogAfter(d);
        // Confirming this notice opens its link in a view intent and moves NotifyLastID on to "2".
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(ServerConfig.getServerUrl(a, "") + "/app/Home.html", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("2", prefs().getString("NotifyLastID", ""));
        start();
        // 500 ms of real time lets the background load finish, and idle(0) delivers its result;
        // with both notices confirmed, no new dialog appears.
        Thread.sleep(500);
        idle(0);
        assertEquals(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loadFailureRetriesOnceTheServerIsUpAndExits() throws Exception {
        int port = server.server.getPort();
        // With the server stopped before the build, the first load fails with a connection-refused
        // message.
        server.server.stop();
        main a = Robolectric.buildActivity(main.class).setup().get();
        AlertDialog d = dialogAfter(null);
        assertTrue(shadowOf(d).getMessage().toString().contains("refused"));
        // The server is restarted on the port it had before, and the positive button then retries
        // the load.
        server.server = StandInServer.start(port);
        click(d, AlertDialog.BUTTON_POSITIVE);
        // A grid adapter means the retried load succeeded, and the notice follows it.
        ServerRule.waitFor(() -> ((GridView) a.findViewById(R.id.main_grid)).getAdapter() != null);
        AlertDialog notice = dialogAfter(d);
        server.server.stop();
        main b = Robolectric.buildActivity(main.class).setup().get();
        // Against a stopped server, the negative button of the failure dialog finishes the
        // activity.
        click(dialogAfter(notice), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
        // Leaves a running server in the rule's field, as at the start of the test.
        server.server = StandInServer.start(port);
    }

    @Test
    public void firstLocationFixStartsTheLoadAndTravelsWithIt() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the network provider on, main waits for a first fix before it loads.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        main a = Robolectric.buildActivity(main.class).setup().get();
        // 300 ms of real time plus idling shows that no load has begun without a fix.
        Thread.sleep(300);
        idle(0);
        assertNull(main.getConfig(a));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).simulateLocation(fix);
        ServerRule.waitFor(() -> main.getConfig(a) != null);
        // The fix travels in the common parameters with the comma URL-encoded: 31.2 and 121.5
        // become "31.2%2C121.5".
        assertTrue(ServerConfig.getCommonParams(a).endsWith("&Location=31.2%2C121.5"));
    }

    @Test
    public void adSplashShowsBeforeThePageOncePerInterval() throws Exception {
        main a = start();
        // Item type 409 starts PhoneGap; the same intent is reused for all three runs.
        Intent intent = open(a, 409);
        // Run 0 shows the splash, run 1 falls within the interval and then clears
        // LastAdvPopupDate, and run 2 shows it again and taps it.
        for (int i = 0; i < 3; i++) {
            PhoneGap p = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
            if (i == 1) {
                // within the interval: no splash
                ServerRule.waitFor(() -> PhoneGap.getRootGroup(p).getChildCount() > 0);
                assertNull(p.adOverlay);
                prefs().edit().remove("LastAdvPopupDate").commit();
            } else {
                ServerRule.waitFor(() -> PhoneGap.isImageLoaded(p));
                assertEquals(View.VISIBLE, p.adOverlay.getVisibility());
                if (i == 2) {
                    p.adImage.performClick();
                    assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
                }
                ServerRule.waitFor(() -> fades(p.adOverlay));
            }
            // Every run, with or without a splash, ends with the page loading the intent's url.
            WebView web = (WebView) PhoneGap.getRootGroup(p).getChildAt(0);
            ServerRule.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void htmlModeFollowsTheServersSettings() throws Exception {
        main a = start();
        // Item type 410 opens the HTML-mode screen.
        HtmlModeActivity h = Robolectric.buildActivity(HtmlModeActivity.class, open(a, 410)).setup().get();
        View splash = HtmlModeActivity.getSplashView(h);
        // The splash is checked only once its icon has loaded.
        ServerRule.waitFor(() -> HtmlModeActivity.isIconLoaded(h));
        assertEquals(View.VISIBLE, splash.getVisibility());
        ServerRule.waitFor(() -> fades(splash));
        // The splash image still takes a click after it fades, and it opens MyCouponActivity.
        h.findViewById(R.id.htmlmode_splash_image).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Demo Shop web", h.getTitle().toString());
        WebView web = h.webView;
        String url = ServerConfig.getServerUrl(a, "") + "/app/Home.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // toolbar
        HtmlModeActivity.getOpenButton(h).performClick();
        assertEquals(url, shadowOf(h).getNextStartedActivity().getDataString());
        HtmlModeActivity.getSettingsButton(h).performClick();
        assertEquals(OptionListActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        HtmlModeActivity.getReloadButton(h).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // With a page to go back to, the back button calls goBack instead of asking to quit.
        shadowOf(web).setCanGoBack(true);
        HtmlModeActivity.getBackButton(h).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // full screen: touching the page hides the bar; the floating buttons drag, a tap brings the bar back
        View toolbar = HtmlModeActivity.getToolbar(h);
        // A touch on the page enters full screen.
        touch(web, MotionEvent.ACTION_DOWN, 5);
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, HtmlModeActivity.getHideButton(h).getVisibility());
        View exit = HtmlModeActivity.getExitButton(h);
        View handle = HtmlModeActivity.getToolbarView(h);
        // Each drag below runs from y 100 to y 60, a move of 40 pixels, so both buttons are
        // expected 40 pixels higher.
        int top = exit.getTop();
        for (View v : new View[]{exit, handle}) {
            touch(v, MotionEvent.ACTION_DOWN, 100);
            touch(v, MotionEvent.ACTION_MOVE, 60);
            touch(v, MotionEvent.ACTION_UP, 60);
        }
        assertEquals(top - 40, exit.getTop());
        assertEquals(top - 40, HtmlModeActivity.getHideButton(h).getTop());
        // A drag does not count as a tap, so the bar stays hidden.
        assertEquals(View.GONE, toolbar.getVisibility());
        // Down and up at the same y is a tap on the handle, which brings the bar back.
        touch(handle, MotionEvent.ACTION_DOWN, 60);
        touch(handle, MotionEvent.ACTION_UP, 60);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // file chooser result and JS alert
        Uri[] chosen = new Uri[1];
        // The callback stores the Uri it is given in chosen[0].
        shadowOf(web).getWebChromeClient().openFileChooser(v -> chosen[0] = v, "image/*", "");
        Uri picture = Uri.parse("content://media/1");
        // -1 is Activity.RESULT_OK, and the result's data carries the picked Uri.
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, -1, new Intent().setData(picture));
        assertEquals(picture, chosen[0]);
        // The JsResult's listener does nothing; only the dialog's message is checked.
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, "Hello", new JsResult(r -> { }));
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the back button on the first page asks to quit; quitting closes every activity
        shadowOf(web).setCanGoBack(false);
        HtmlModeActivity.getBackButton(h).performClick();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(h.getString(R.string.quit_question), shadowOf(quit).getMessage().toString());
        // checkExit turns System.exit into a SecurityException so the test's JVM survives, and the
        // empty checkPermission lets everything else through, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            click(quit, AlertDialog.BUTTON_POSITIVE);
            // Reached only if quitting did not call System.exit.
            fail();
        } catch (SecurityException e) {
            // Both activities were finishing before the exit was attempted.
            assertTrue(a.isFinishing() && h.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void viewerHomeReturnsToTheRunningMain() throws Exception {
        main a = start();
        ImageViewerActivity v = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent(a, ImageViewerActivity.class).putExtra("SourceID", "/images/banner.png")).setup().get();
        GridView bar = (GridView) v.findViewById(R.id.viewer_grid);
        bar.getAdapter().getView(0, null, bar).performClick();
        Intent home = shadowOf(v).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP brings the running main to the front instead of starting a
        // second one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}

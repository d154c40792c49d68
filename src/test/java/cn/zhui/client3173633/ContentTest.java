/*
 * Drives the article, web, module, list and post pages reached from the home grid, checking their
 * HTML, navigation and paging against the local server at BASE. open sets ServerConfig.token
 * before the grid tap, so a page's first fetch runs with either a stale token that fails or a good
 * one. failThenRetry then swaps in the good token and chooses the error dialog's retry entry.
 * Rendered HTML is read from the WebView shadow's last loadDataWithBaseURL call, and waits go
 * through ServerRule.waitFor conditions on that HTML, adapter counts, toasts or dialogs.
 */
package cn.zhui.client3173633;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.component.XListView;
import cn.zhui.client3173633.view.ContentShowView;
import cn.zhui.client3173633.view.InnerWebView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Rule
    public ServerRule server = new ServerRule();
    private static final String BASE = "http://127.0.0.1:18080";

    /** main's grid cell title, tapped with the login token: the screen it opens */
    private BaseActivity open(String title, String token) throws Exception {
        main activity = ServerRule.home();
        // ServerConfig.token is static, so the value set here stays in force for later opens and
        // retries until it is set again.
        ServerConfig.token = token;
        ServerRule.tap(activity, title);
        return start(shadowOf(activity).getNextStartedActivity());
    }

    private static BaseActivity start(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static View page(BaseActivity host) {
        return ((ViewGroup) host.findViewById(R.id.base_content)).getChildAt(0);
    }

    private static String html(WebView web) {
        // Gives an empty string until the page has called loadDataWithBaseURL at least once, so a
        // wait for absent text can pass before any load.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Waits until the HTML contains part when shown is true, or until it lacks part when shown is
     * false.
     */
    private static void waitHtml(final WebView web, final String part, final boolean shown) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return html(web).contains(part) == shown;
            }
        });
    }

    private static String title(BaseActivity host) {
        return ((TextView) host.findViewById(R.id.base_title)).getText().toString();
    }

    private static void waitCount(final android.widget.AdapterView list, final int n) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        });
    }

    private static AlertDialog waitDialog(final String title) throws Exception {
        return ServerRule.alert(title);
    }

    /** A failed status: its dialog's retry entry loads again once the token is good. */
    private static void failThenRetry(String message) throws Exception {
        // The dialog is found by its message, and the token is fixed before item 0 is clicked so
        // the reload it triggers succeeds.
        AlertDialog d = waitDialog(message);
        ServerConfig.token = "demo-token";
        shadowOf(d).clickOnItem(0);
    }

    @Test
    public void contentPagesAddUpAndNavigate() throws Exception {
        BaseActivity host = open("Article", "stale");
        failThenRetry("Please register again");
        ContentShowView view = (ContentShowView) page(host);
        waitHtml(view.webView, "Welcome to the demo shop.", true);
        // The default rendering carries no inline colour style; the reading options add one later.
        assertFalse(html(view.webView).contains("style=\"color"));
        assertEquals("Welcome", title(host));
        // More appends the next section to the existing HTML and hides itself once nothing is
        // left.
        view.findViewById(R.id.content_more).performClick();
        waitHtml(view.webView, "Open from 9 to 18.", true);
        assertTrue(html(view.webView).contains("Welcome to the demo shop."));
        assertEquals(View.GONE, view.findViewById(R.id.content_more).getVisibility());

        String link = BASE + "/app/Home.html";
        // Recording a visited URL lets back reload the earlier HTML as a new data object and lets
        // forward load the link by URL.
        shadowOf(view.webView).getWebViewClient().doUpdateVisitedHistory(view.webView, link, false);
        Object shown = shadowOf(view.webView).getLastLoadDataWithBaseURL();
        view.findViewById(R.id.content_back).performClick();
        assertTrue(shown != shadowOf(view.webView).getLastLoadDataWithBaseURL());
        view.findViewById(R.id.content_forward).performClick();
        assertEquals(link, shadowOf(view.webView).getLastLoadedUrl());

        // Refresh reloads only the first section, so the appended text disappears.
        view.findViewById(R.id.content_refresh).performClick();
        waitHtml(view.webView, "Open from", false);
        View tool = view.findViewById(R.id.content_tool);
        // A DOWN then an UP on the toolbar area closes the host.
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void readingOptionsReloadAndShareHandsOnTheTitle() throws Exception {
        BaseActivity host = open("Article", "demo-token");
        ContentShowView view = (ContentShowView) page(host);
        waitHtml(view.webView, "Welcome", true);
        // onPrepareOptionsMenu fills the menu with items 2 to 6: 3 toggles colour optimisation and
        // flips its title, 2 gives a dark background, 4 hides images, 5 opens a size list whose
        // third entry gives 23px, and 6 opens the page URL in another activity.
        RoboMenu menu = new RoboMenu(host);
        host.onPrepareOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(3)).click();
        waitHtml(view.webView, "style=\"color:#336\"", true);
        assertEquals(host.getString(R.string.no_optimize_on), menu.findItem(3).getTitle().toString());
        ((RoboMenuItem) menu.findItem(2)).click();
        waitHtml(view.webView, "background:#1e1e1e", true);
        ((RoboMenuItem) menu.findItem(4)).click();
        waitHtml(view.webView, "img{display:none;}", true);
        ((RoboMenuItem) menu.findItem(5)).click();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitHtml(view.webView, "font-size:23px", true);
        ((RoboMenuItem) menu.findItem(6)).click();
        assertEquals(BASE + "/app/Home.html", shadowOf(host).getNextStartedActivity().getDataString());

        // Share hands the page title to ShareActivity, which puts it as EXTRA_TEXT on a send
        // intent wrapped in a chooser.
        view.findViewById(R.id.content_share).performClick();
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals("Welcome", share.getStringExtra("Title"));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Welcome", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webPageRoutesLinksAlertsUploadsAndDownloads() throws Exception {
        final BaseActivity host = open("Web page", "demo-token");
        InnerWebView web = (InnerWebView) page(host);
        assertEquals(BASE + "/app/Home.html", shadowOf(web).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, BASE + "/app/Home.html"));
        client.doUpdateVisitedHistory(web, BASE + "/app/Home.html", false);
        assertEquals(1, web.historyback.size());
        assertTrue(client.shouldOverrideUrlLoading(web, "zhui://actiongroup/1"));
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        assertEquals("Cart", ((ActionItem) shadowOf(host).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

        // The JsResult receiver does nothing; only the dialog's message is checked.
        shadowOf(web).getWebChromeClient().onJsAlert(web, BASE, "Hello", new android.webkit.JsResult(new android.webkit.JsResult.ResultReceiver() {
            public void onJsResultComplete(android.webkit.JsResult result) {
            }
        }));
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A one-slot holder lets the anonymous callback hand back the chosen URIs.
        final Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        // The file chooser is started for a result, and the URI in the returned data intent
        // reaches the callback as a one-element array.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(host).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://files/1")));
        assertEquals("content://files/1", chosen[0][0].toString());

        // A download first asks for confirmation; after the positive button and an idle looper,
        // the URL is started as an intent's data.
        shadowOf(web).getDownloadListener().onDownloadStart(BASE + "/f.zip", "", "", "application/zip", 9);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.ensure_download), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BASE + "/f.zip", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void modulePagesShowNativeOrHtmlAndOpenAPerson() throws Exception {
        BaseActivity host = open("Module", "stale");
        failThenRetry("Please register again");
        final ViewGroup buttons = (ViewGroup) host.findViewById(R.id.module_content);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // The module page counts as loaded once its button area has a bitmap background.
                return buttons.getBackground() instanceof BitmapDrawable;
            }
        });
        assertEquals("Our shop", title(host));
        // Button 2 opens an HTML page loaded with BASE as its base URL; tel links are taken over
        // and started as an intent.
        buttons.getChildAt(2).performClick();
        BaseActivity contact = start(shadowOf(host).getNextStartedActivity());
        WebView web = (WebView) contact.findViewById(R.id.module_webview);
        waitHtml(web, "mailto:shop@example.com", true);
        assertEquals(BASE, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:5550100"));
        assertEquals("tel:5550100", shadowOf(contact).getNextStartedActivity().getDataString());

        // Button 0 opens a person page. Refresh must load a new data object, compared by identity
        // because the HTML may be the same.
        buttons.getChildAt(0).performClick();
        BaseActivity person = start(shadowOf(host).getNextStartedActivity());
        web = (WebView) ((ViewGroup) page(person)).getChildAt(0);
        waitHtml(web, "<h2>Ann</h2>", true);
        assertEquals("Ann", title(person));
        final Object shown = shadowOf(web).getLastLoadDataWithBaseURL();
        person.findViewById(R.id.base_refresh).performClick();
        final WebView reloaded = web;
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(reloaded).getLastLoadDataWithBaseURL() != shown;
            }
        });
    }

    @Test
    public void listPagesOnFooterTapsAndRowsOpenTheirAction() throws Exception {
        // With a stale token the list reports the failure as a toast, not a retry dialog.
        open("List", "stale");
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return "Please register again".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        BaseActivity host = open("List", "demo-token");
        XListView list = (XListView) ((ViewGroup) page(host)).getChildAt(0);
        // The first load fills 22 positions; tapping position 21 grows the list to 42, and tapping
        // 41 grows it to 47, with hasMore still true.
        waitCount(list, 22);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Welcome 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Article", ((TextView) row.findViewById(R.id.extra)).getText().toString());
        row.performClick();
        assertEquals("Welcome", ((ActionItem) shadowOf(host).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
        list.getAdapter().getView(21, null, list).performClick();
        waitCount(list, 42);
        list.getAdapter().getView(41, null, list).performClick();
        waitCount(list, 47);
        assertTrue(list.hasMore);
    }

    @Test
    public void postShowsItsBodyAndTwoPagedReplyLists() throws Exception {
        BaseActivity host = open("Post", "demo-token");
        ListView replies = (ListView) host.findViewById(R.id.weibo_replies);
        waitHtml((WebView) host.findViewById(R.id.weibo_webview), "Welcome to the demo shop.", true);
        // The first reply page fills 21 positions, and tapping position 20 loads more, up to 25;
        // the secondary tab switches to a separate list of 2 reposts.
        waitCount(replies, 21);
        replies.performItemClick(null, 20, 20);
        waitCount(replies, 25);
        assertEquals("Comment 25", ((unnamed.WeiboCommentItem) replies.getAdapter().getItem(24)).content);
        host.findViewById(R.id.weibo_tab_secondary).performClick();
        waitCount(replies, 2);
        assertEquals("Repost 2", ((unnamed.WeiboCommentItem) replies.getAdapter().getItem(1)).content);
    }
}

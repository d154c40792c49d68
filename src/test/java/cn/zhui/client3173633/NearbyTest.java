package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.CListMapView;
import cn.zhui.client3173633.view.WeShopAroundView;
import stubserver.StandInServer;
import unnamed.ShopItem;
import unnamed.ShopListResult;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Polls until the shadow has recorded a started activity. It first peeks without consuming,
     * then takes the intent with getNextStartedActivity, which removes it, so the next call waits
     * for the activity started after this one.
     */
    private static Intent next(final Activity activity) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A fresh home screen is built on every call, so one test can open several screens without the
     * earlier taps interfering.
     */
    private BaseActivity open(String title) throws Exception {
        return host(next(ServerRule.tap(ServerRule.home(), title)));
    }

    /**
     * setup drives the activity through create, start and resume, so views and listeners exist
     * before the test touches them.
     */
    private static BaseActivity host(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which fails the test at the
     * lookup rather than at a later assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searching the decor view also finds views outside the content area, such as the title bar.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** waits for count shops; the name of the first */
    private static String shops(final ListView list, final int count) throws Exception {
        // The wait needs an exact count, so a list that jumps past count never satisfies it. The
        // first item must be a ShopItem.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return list.getAdapter().getCount() == count;
            }
        });
        return ((ShopItem) list.getAdapter().getItem(0)).name;
    }

    @Test
    public void nearbyShopsComeTenAPageAndTheNextWhenTheLastRowShows() throws Exception {
        BaseActivity host = open("Nearby");
        ListView list = (ListView) host.findViewById(R.id.around_shop_list);
        // The first page holds exactly 10 shops.
        assertEquals("Green Tea House", shops(list, 10));
        // A null convertView makes the adapter inflate a fresh row, so this checks the row's own
        // binding.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("营业时间: 9:00-21:00", text(row, R.id.infoTextView));
        // a row recycled from a shop without discount shows the badge of one with
        View plain = list.getAdapter().getView(1, null, list);
        // Passing plain back as convertView for position 0 checks that the adapter sets the badge
        // visibility in both directions and does not keep the recycled INVISIBLE state.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.rightTextView).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, plain, list).findViewById(R.id.rightTextView)
                .getVisibility());

        // a load of the next page that fails says so, and the next scroll to the end loads it again
        final WeShopAroundView around = (WeShopAroundView) list.getParent();
        int port = server.server.getPort();
        server.server.stop();
        // Showing row 9, the last of 10, triggers the next-page load while the server is down.
        list.setSelection(9);
        final String failed = host.getString(R.string.load_failed);
        ServerRule.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        server.server = StandInServer.start(port);
        // The current result object is captured so the wait below can tell when a new page has
        // been fetched.
        final ShopListResult first = WeShopAroundView.getResult(around);
        // Arguments mean first visible 5 and visible count 5 out of 10 total. Since 5 + 5 = 10,
        // the last row counts as shown, which starts the retry without depending on a real scroll.
        WeShopAroundView.getScrollListener(around).onScroll(list, 5, 5, 10);
        // the shops join the list on the UI thread only
        ServerRule.waitOff(() -> WeShopAroundView.getResult(around) != first);
        // The result has already changed, yet the count is still 10. This shows that the fetched
        // shops are not added off the main thread.
        assertEquals(10, list.getAdapter().getCount());
        // 12 is the 10 from the first page plus 2 from the second.
        shops(list, 12);
        assertEquals("Shoe Shine", ((ShopItem) list.getAdapter().getItem(11)).name);

        // a shop without phone: "none yet", and tapping it dials nothing
        list.performItemClick(null, 1, 1);
        // The item click starts the detail screen, which is taken from the list host's started
        // intents.
        BaseActivity detail = host(next(host));
        assertEquals(detail.getString(R.string.just_shop_loading), text(detail, R.id.around_detail_phone));
        detail.findViewById(R.id.around_detail_phone).performClick();
        // Null means the phone tap started no dial intent.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anAreaOrAKeywordReloadsTheMatchingShops() throws Exception {
        BaseActivity host = open("Nearby");
        ListView list = (ListView) host.findViewById(R.id.around_shop_list);
        TextView area = (TextView) host.findViewById(R.id.around_area_text);
        // The area picker opens as an alert dialog whose content is a ListView. Item 2 selects the
        // area named Riverside.
        area.performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 2, 2);
        assertEquals("River Noodles", shops(list, 5));
        assertEquals("Riverside", area.getText().toString());

        EditText search = (EditText) host.findViewById(R.id.around_search_edit);
        search.setText("tea");
        // Sending IME_ACTION_SEARCH runs the keyword search, the same way the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Quay Tea Garden", shops(list, 1));
        // Clearing the keyword brings back the 5 shops of the chosen area, so the area filter
        // survives the search.
        search.setText("");
        shops(list, 5);
    }

    @Test
    public void shopDetailShowsTheShopDialsAndHostsItsPage() throws Exception {
        BaseActivity detail = open("Shop detail");
        assertEquals("Green Tea House", text(detail, R.id.base_title));
        assertEquals("营业时间: 9:00-21:00", text(detail, R.id.around_detail_hours));
        assertEquals("折", text(detail, R.id.around_detail_badge));
        detail.findViewById(R.id.around_detail_phone).performClick();
        // The phone field builds a tel: URI from the shop's number.
        assertEquals("tel:010-5550101", shadowOf(detail).getNextStartedActivity().getDataString());

        WebView web = (WebView) detail.findViewById(R.id.around_detail_web);
        ShadowWebView page = shadowOf(web);
        // The page URL is the server_url resource followed by the shop page path for locId 1.
        String url = detail.getString(R.string.server_url) + "/weshop/shoploc/wslocpage.html?locId=1";
        assertEquals(url, page.getLastLoadedUrl());
        // the page's group link, alert, download and a load error
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "zhui://actiongroup/2"));
        assertTrue(next(detail).hasExtra("AroundShopDetail"));
        // The receiver does nothing because only the dialog the alert produces is checked.
        page.getWebChromeClient().onJsAlert(web, url, "9:00-21:00", new JsResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult result) {
            }
        }));
        assertEquals("9:00-21:00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A download does not start at once. It first asks for confirmation with the
        // ensure_download message.
        page.getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 10);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.ensure_download), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the button handler finish before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(url, shadowOf(detail).getNextStartedActivity().getDataString());
        // -2 is passed only as an error code. The toast combines the web_load_error string, a
        // colon and the description.
        page.getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        ShadowLooper.idleMainLooper();
        assertEquals(detail.getString(R.string.web_load_error) + ": net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapCardShowsItsShopFromTheServerAndDials() throws Exception {
        final MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, next(ServerRule.tap(ServerRule.home(), "Map card")))
                .setup().get();
        // The title is set only after the server reply arrives, so the test waits for it before
        // reading the text fields.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return "Green Tea House".equals(String.valueOf(card.getTitle()));
            }
        });
        assertEquals("1 Main St", text(card, R.id.mapcard_textview_address));
        assertEquals("4.5", text(card, R.id.mapcard_textview_grade));
        assertEquals("010-5550101", text(card, R.id.mapcard_textview_contact));
        card.findViewById(R.id.mapcard_button_dial).performClick();
        assertEquals("tel:010-5550101", shadowOf(card).getNextStartedActivity().getDataString());
    }

    @Test
    public void mapListPausesAndRestoresItsMapAndAShakeOpensTheShopsNearby() throws Exception {
        main start = ServerRule.home();
        ActivityController<BaseActivity> maps = Robolectric.buildActivity(BaseActivity.class,
                next(ServerRule.tap(start, "Map list"))).setup().pause();
        assertTrue(CListMapView.getMapView().paused);
        Bundle state = new Bundle();
        // The identity check shows that the very same Bundle instance reaches the map view.
        maps.restoreInstanceState(state);
        assertTrue(CListMapView.getMapView().restoredState == state);

        // The controller is built but not set up yet, so the accelerometer can be added before the
        // activity registers its sensor listener during setup.
        ActivityController<BaseActivity> shake = Robolectric.buildActivity(BaseActivity.class,
                next(ServerRule.tap(start, "Shake")));
        SensorManager sensors = (SensorManager) shake.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        shake.setup();
        // The event reaches the listeners registered during setup. The activity it starts carries
        // a ShopList holding 10 shops.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 25, 5, 9 }).build());
        assertEquals(10, ((ShopListResult) next(shake.get()).getSerializableExtra("ShopList")).shops.size());
    }

    @Test
    public void withoutNetworkOrMapKeyTheAppSaysSo() throws Exception {
        main start = ServerRule.home();
        // A null active network makes the device appear offline.
        shadowOf((ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // denyKeysForTest is static state, so the finally block resets it even if hosting fails,
        // keeping later tests unaffected.
        BMapManager.denyKeysForTest(true);
        try {
            host(next(ServerRule.tap(start, "Map list")));
        } finally {
            BMapManager.denyKeysForTest(false);
        }
        // Two toasts appear in total, and the last one is map_error.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(start.getString(R.string.map_error), ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.instance.mapAuthorized);

        // the list task's two alerts offline: no network, then the failed load
        final String failed = start.getString(R.string.load_failed);
        // The Nearby screen is not built here. The alerts checked below come from the list task
        // started by this tap.
        ServerRule.tap(start, "Nearby");
        final List<String> alerts = new ArrayList<String>();
        // The alert list is rebuilt on each poll, so it always reflects the dialogs shown so far,
        // in the order they were shown.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // main's notice may come up in between
                alerts.clear();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AlertDialog) {
                        alerts.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
                    }
                }
                return alerts.contains(failed);
            }
        });
        // The no-network alert must appear before the failed-load alert in the shown order.
        assertTrue(alerts.subList(0, alerts.indexOf(failed)).contains(start.getString(R.string.shop_list_no_network)));
    }
}

/*
 * Robolectric tests of coupons and payment: paging, accepting, rejecting and redeeming coupons,
 * and paying an order or bill through each listed method. open can first save a login token so
 * main treats the user as signed in. It then waits for main's grid, taps the cell with the given
 * title and builds the screen that tap starts. That screen is kept in the screen field, which
 * waitForAlert(int), waitForStart and several wait conditions read, so open must run before them.
 * Static test switches in PayHelper are always reset in finally blocks.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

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
import static org.robolectric.Shadows.shadowOf;

import com.hxcr.umspay.activity.Initialize;
import cn.zhui.client3173633.view.ActionView;
import unnamed.ActionItem;
import unnamed.PayHelper;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The screen open built last. The instance helpers resolve strings and started intents against
     * it.
     */
    private Activity screen;

    /** main (as demo or a new user): taps the grid item titled so and builds the screen it opens */
    private <T extends Activity> T open(String title, boolean demo, Class<T> type) throws Exception {
        // The token must be written before main is built so main sees a signed-in user. Without it
        // the user is treated as new.
        if (demo) {
            RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "demo-token").commit();
        }
        main activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return grid.getAdapter() != null;
            }
        });
        // The loop has no bound. A title that matches no cell ends with getView failing past the
        // adapter's count rather than returning.
        for (int i = 0;; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) cell.findViewById(R.id.title)).getText().toString())) {
                cell.performClick();
                // The cast is unchecked. It relies on the tapped cell starting an activity of type
                // T.
                return (T) (screen = Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get());
            }
        }
    }

    private static View row(ListView list, int i) {
        // Adding the header count makes i index data rows, so row 0 is the first coupon or payment
        // method.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private AlertDialog waitForAlert(final int message) throws InterruptedException {
        return waitForAlert(screen.getString(message));
    }

    private static AlertDialog waitForAlert(final String message) throws InterruptedException {
        return ServerRule.alert(message);
    }

    private Intent waitForStart() throws InterruptedException {
        // A one-element array holds the intent because the anonymous class can only capture final
        // locals.
        final Intent[] started = new Intent[1];
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return (started[0] = shadowOf(screen).getNextStartedActivity()) != null;
            }
        });
        return started[0];
    }

    private static void waitForRow(final ListView list, final int i, final String text) throws InterruptedException {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // The count includes one header and one footer, as 20 + 2 below shows. Row i
                // therefore exists only once the count is above i + 2.
                return list.getAdapter() != null && list.getAdapter().getCount() > i + 2 && text.equals(text(row(list, i), R.id.coupon_item_title));
            }
        });
    }

    @Test
    public void couponsArePagedAndOpenTheirAction() throws Exception {
        MyCouponActivity a = open("Coupons", true, MyCouponActivity.class);
        ListView list = (ListView) a.findViewById(R.id.my_coupon_list);
        waitForRow(list, 0, "5 off your next order");
        // The first page holds 20 coupons plus the header and footer.
        assertEquals(20 + 2, list.getCount());
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick(); // the footer: load more
        // Loading more adds 3 coupons, giving 23 + 2.
        waitForRow(list, 22, "10 off over 100");
        assertEquals(23 + 2, list.getCount());
        list.performItemClick(null, 3, 0);
        // The coupon at this position opens an action of type 306, while the next one starts
        // nothing.
        assertEquals(306, ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
        list.performItemClick(null, 4, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aNewUserSeesTheEmptyView() throws Exception {
        open("Coupons", false, MyCouponActivity.class);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return screen.findViewById(R.id.my_coupon_empty).isShown();
            }
        });
    }

    @Test
    public void offeredCouponsAreAcceptedOrRejected() throws Exception {
        MyCouponActivity a = open("Coupons", true, MyCouponActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.my_coupon_list);
        waitForRow(list, 1, "Free delivery");
        row(list, 0).findViewById(R.id.coupon_item_accept).performClick();
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // A GONE accept button means the acceptance finished. The coupon's title stays the
                // same.
                return row(list, 0).findViewById(R.id.coupon_item_accept).getVisibility() == View.GONE;
            }
        });
        assertEquals("5 off your next order", text(row(list, 0), R.id.coupon_item_title));
        row(list, 1).findViewById(R.id.coupon_item_reject).performClick();
        // Rejecting removes row 1, so the following coupon moves up into its place.
        waitForRow(list, 1, "Shop voucher");
    }

    @Test
    public void aKeyIsRedeemedOnce() throws Exception {
        MyCouponActivity a = open("Coupons", true, MyCouponActivity.class);
        ListView list = (ListView) a.findViewById(R.id.my_coupon_list);
        waitForRow(list, 0, "5 off your next order");
        redeem(a);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.coupon_drawn_title) != null;
            }
        });
        Dialog drawn = ShadowDialog.getLatestDialog();
        // The title is read through the dialog's root view, since that is where the drawn coupon's
        // views live.
        assertEquals("Welcome gift: 10 off", text(drawn.findViewById(R.id.coupon_drawn_title).getRootView(), R.id.coupon_drawn_title));
        drawn.findViewById(R.id.coupon_drawn_close).performClick();
        // Closing the dialog refreshes the list, which now starts with the redeemed coupon.
        waitForRow(list, 0, "Welcome gift: 10 off");
        redeem(a);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The second redemption of the same key is refused with the server's message.
        assertEquals("This key has already been used", ShadowToast.getTextOfLatestToast());
        server.server.stop(); // a network failure is reported and closes the progress dialog
        redeem(a);
        ServerRule.waitFor(() -> a.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
    }

    /**
     * Opens a new redeem dialog on each call, types the key and confirms, so every call sends one
     * request.
     */
    private static void redeem(MyCouponActivity a) {
        a.findViewById(R.id.my_coupon_redeem).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.coupon_redeem_key)).setText("WELCOME10");
        ask.findViewById(R.id.coupon_redeem_ok).performClick();
    }

    @Test
    public void anOrderIsPaidByTheChosenMethod() throws Exception {
        WeShopPayActivity p = open("Pay order", true, WeShopPayActivity.class);
        ListView list = (ListView) p.findViewById(R.id.pay_list_view);
        assertEquals(5, list.getCount());
        assertEquals("Bank card (UMS)", text(row(list, 4), R.id.paylist_title));
        // The icon is checked by the resource id it was created from, not by its pixels.
        assertEquals(R.drawable.paylogo_2, shadowOf(((ImageView) row(list, 3).findViewById(R.id.paylist_image)).getDrawable()).getCreatedFromResId());
        row(list, 0).performClick();
        // Without a payment app installed, row 0 fails with the alpay_error_6001 message.
        waitForAlert(R.string.alpay_error_6001);
        PackageInfo ums = new PackageInfo();
        ums.packageName = p.getString(R.string.ums_package);
        // With the UMS package installed, row 4 starts the plugin instead of offering a download,
        // which is the case the missing-plugin test covers.
        shadowOf(p.getPackageManager()).installPackage(ums);
        row(list, 4).performClick();
        Intent plugin = waitForStart();
        assertEquals(Initialize.class.getName(), plugin.getComponent().getClassName());
        // The message argument prints the actual xml if the suffix does not match.
        assertTrue(plugin.getStringExtra("xml"), plugin.getStringExtra("xml").endsWith("|2100|1001"));
        // web pay: the action form of the pay page shows the payment; its button offers the page
        row(list, 2).performClick();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, waitForStart()).setup().get();
        // Child 1 of the form shows the payment number, and child 4 holds the button that offers
        // the page.
        ViewGroup form = ActionView.getContainer(ServerRule.form(page));
        String no = ((TextView) form.getChildAt(1)).getText().toString();
        ((ViewGroup) form.getChildAt(4)).getChildAt(0).performClick();
        // The wait checks for a list dialog, not just any alert, so the item click below has a
        // target.
        ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ActionItem web = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals("315 /pay/WebPay.aspx?PayNo=" + no, web.type + " " + web.sourceId.replaceAll("http://[^/]+", ""));
    }

    @Test
    public void theMissingUmsPluginIsDownloaded() throws Exception {
        WeShopPayActivity p = open("Pay order", true, WeShopPayActivity.class);
        row((ListView) p.findViewById(R.id.pay_list_view), 4).performClick();
        // Confirming the install question starts the download, which ends in an install intent for
        // the fetched file.
        waitForAlert(R.string.ums_install_question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = waitForStart();
        ProgressDialog progress = WeShopPayActivity.getDownloadDialog(p);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file's length must equal downloadLength, so the whole file was written.
        assertEquals(p.downloadLength, new File(install.getData().getPath()).length());
        // The progress dialog reaches 100 and is dismissed once the download completes.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aBillIsPaidAndClosesWithItsResult() throws Exception {
        PaylistActivity b = open("Pay bill", true, PaylistActivity.class);
        ListView list = (ListView) b.findViewById(R.id.pay_list_view);
        assertEquals(2, list.getCount());
        row(list, 1).performClick();
        // Row 1 shows the pay_upop_update_info alert instead of paying.
        waitForAlert(R.string.pay_upop_update_info);
        row(list, 0).performClick();
        waitForAlert(R.string.alpay_error_6001);
        // setPaidForTest is static, so it is reset in finally even if the wait or assertion fails.
        PayHelper.setPaidForTest(true);
        try {
            row(list, 0).performClick();
            ServerRule.waitFor(new ServerRule.Condition() {
                public boolean met() {
                    return screen.isFinishing();
                }
            });
            // A completed payment finishes the bill screen with result code 5.
            assertEquals(5, shadowOf(b).getResultCode());
        } finally {
            PayHelper.setPaidForTest(false);
        }
    }

    @Test
    public void nothingToPayShowsTheServersMessage() throws Exception {
        open("Pay", true, WeShopPayActivity.class);
        row((ListView) screen.findViewById(R.id.pay_list_view), 1).performClick();
        waitForAlert("Nothing to pay");
        // After the server's message, no progress dialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }
}

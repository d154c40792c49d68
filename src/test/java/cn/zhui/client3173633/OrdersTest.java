/*
 * Robolectric tests of the order flows: the order list, order detail and parcel traces, order
 * submission, the cart, the finished page, and address editing. Screens are opened by tapping a
 * home-screen item, and each follow-on screen is built by host from whatever intent the previous
 * screen started. host stores that intent in started, and tests later pass it to receiveResult so
 * a returned result matches its request. rows finds the first ListView under base_content and
 * waits until it has items. texts flattens the visible text of a view tree into one string.
 */
package cn.zhui.client3173633;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.component.MyRange;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	@Rule
	public ServerRule server = new ServerRule();
	/**
	 * The last intent host consumed. receiveResult needs this same intent to pair the result with
	 * its request.
	 */
	private Intent started;

	private BaseActivity open(String title) throws Exception {
		return host(ServerRule.tap(ServerRule.home(), title));
	}

	private BaseActivity host(Activity from) throws Exception {
		// The assignment inside the condition keeps the intent that was consumed while polling,
		// since getNextStartedActivity removes it.
		ServerRule.waitFor(() -> (started = shadowOf(from).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(BaseActivity.class, started).setup().get();
	}

	private static ListView rows(Activity a) throws Exception {
		View root = a.findViewById(R.id.base_content);
		// The list is looked up again on each poll because it may be added to the tree, or filled,
		// after the screen is created.
		ServerRule.waitFor(() -> list(root) != null && list(root).getCount() > 0);
		return list(root);
	}

	/**
	 * Searches depth first in pre-order and returns the first ListView found, or null if there is
	 * none. The loop stops as soon as one is found.
	 */
	private static ListView list(View v) {
		ListView l = v instanceof ListView ? (ListView) v : null;
		for (int i = 0; l == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			l = list(((ViewGroup) v).getChildAt(i));
		}
		return l;
	}

	/** the texts that row i shows, each followed by a space */
	private static String row(ListView list, int i) {
		return texts(list.getAdapter().getView(i, null, list));
	}

	private static String texts(View v) {
		// Only VISIBLE views count, and a hidden group skips its whole subtree. Each text is
		// followed by a space, so an empty visible TextView adds a lone space, which produces the
		// double spaces in the expected strings.
		String s = v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
		for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	private static String shown(Activity a, int id) throws Exception {
		TextView v = (TextView) a.findViewById(id);
		ServerRule.waitFor(() -> v.getText().length() > 0);
		return v.getText().toString();
	}

	/**
	 * The pattern ends with a space so the date joins the following time the same way texts
	 * separates them.
	 */
	private static String day(int ago) {
		return LocalDate.now().minusDays(ago).format(DateTimeFormatter.ofPattern("MM-dd "));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void myOrdersOpenTheirDetailAndItsParcelsTraces() throws Exception {
		BaseActivity orders = open("Orders");
		ListView list = rows(orders);
		// Two rows are concatenated. The double space after each name comes from an empty visible
		// TextView.
		assertEquals("Green tea  \u00a549.00  Shipped Tea pot  \u00a525.00  Received ", row(list, 0) + row(list, 1));
		list.performItemClick(null, 0, 0);
		BaseActivity detail = host(orders);
		ListView lines = rows(detail);
		// Row 1 is the second product line. The shown texts include its variant, price, state,
		// quantity and the Logistics button.
		assertEquals("Tea pot 300 ml \u00a525.00 Shipped Quantity: 1 Logistics ", row(lines, 1));
		assertEquals("Total \u00a549.00 Credits 49 2 products, order D000002 ", row(lines, 2));
		// Clicking the row view itself opens the product detail, which host takes from the detail
		// screen.
		lines.getAdapter().getView(1, null, lines).performClick();
		assertEquals("Tea pot", shown(host(detail), R.id.detail_title));

		lines.getAdapter().getView(1, null, lines).findViewById(R.id.we_shop_order_bill_button_id).performClick();
		BaseActivity trace = host(detail);
		ListView events = rows(trace);
		// Older events show a date from day(3), while recent ones show Today or Yesterday.
		assertEquals("Today 00:05 Out for delivery Yesterday 18:30 At the city hub 09:10 In transit " + day(3)
				+ "00:00 Left the warehouse ", row(events, 0) + row(events, 1) + row(events, 2) + row(events, 3));
		assertTrue(shown(trace, R.id.we_shop_logistic_countdown).startsWith("No update for 3 days"));
		((ViewGroup) trace.findViewById(R.id.we_shop_logistic_tabs)).getChildAt(1).performClick();
		ServerRule.waitFor(() -> events.getCount() == 1);
		assertEquals(day(2) + "11:00 Packed ", row(events, 0));
	}

	@Test
	public void submittedOrderWithItsQuantityShowsInMyOrders() throws Exception {
		BaseActivity submit = open("Submit order");
		shown(submit, R.id.we_shop_submit_title);
		click(submit, R.id.we_shop_submit_range);
		Dialog dialog = ShadowDialog.getLatestDialog();
		MyRange picker = (MyRange) dialog.findViewById(R.id.we_shop_range_picker);
		// An over-long entry settles at 5, as the picker's texts show. The first child is the
		// minus button, which brings the value down to 4.
		MyRange.getInput(picker).setText("123456789012");
		assertEquals("- 5 + ", texts(picker));
		picker.getChildAt(0).performClick();
		dialog.findViewById(R.id.we_shop_range_ok).performClick();
		assertEquals("Quantity: 4", shown(submit, R.id.we_shop_submit_range));

		click(submit, R.id.we_shop_submit_button);
		BaseActivity order = host(submit);
		ListView lines = rows(order);
		assertEquals("Green tea 50 g \u00a512.00 Awaiting payment Quantity: 4 Pay ", row(lines, 0));
		lines.getAdapter().getView(0, null, lines).findViewById(R.id.we_shop_order_bill_button_id).performClick();
		// The Pay button starts its activity without a server round trip, so the intent is read
		// directly instead of through host.
		started = shadowOf(order).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("SourceID"));
		// The new order leads the list at 4 × ¥12.00 = ¥48.00.
		assertEquals("Green tea  \u00a548.00  Awaiting payment ", row(rows(open("Orders")), 0));
	}

	@Test
	public void cartShowsItsRows() throws Exception {
		ListView cart = rows(open("Cart"));
		assertEquals("Sale Green tea 50 g \u00a512.00 x3 In stock Subtotal \u00a536.00 ", row(cart, 0));
		assertEquals("Tea pot 300 ml \u00a525.00 x5 Only 3 left Subtotal \u00a5125.00 ", row(cart, 1));
	}

	@Test
	public void finishedPageReturnsOneOnBack() throws Exception {
		BaseActivity done = open("Finished");
		// Back on this page finishes with result code 1.
		done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(done).getResultCode());
	}

	@Test
	public void newAddressTakesTheCityPickersRegionAndBecomesTheDefault() throws Exception {
		BaseActivity form = open("New address");
		click(form, R.id.we_shop_address_province);
		BaseActivity picker = host(form);
		ListView cities = rows(picker);
		// Three taps each choose an entry at one level of the picker, ending on the district
		// Gulou.
		cities.performItemClick(null, 1, 1);
		cities.performItemClick(null, 0, 0);
		cities.performItemClick(null, 1, 1);
		// The picker's result is delivered by hand, because the test builds screens separately
		// instead of returning between them.
		shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("Gulou", shown(form, R.id.we_shop_address_district));
		type(form, R.id.we_shop_address_address, "1 Hill Road");
		type(form, R.id.we_shop_address_receiver, "Wang Wu");
		type(form, R.id.we_shop_address_mobile, "13900000003");
		click(form, R.id.we_shop_address_save);
		// Saving without a post code only shows this toast and does not finish the form.
		assertEquals(form.getString(R.string.we_shop_post_code_toast), ShadowToast.getTextOfLatestToast());
		type(form, R.id.we_shop_address_post_code, "210000");
		click(form, R.id.we_shop_address_default);
		click(form, R.id.we_shop_address_save);
		ServerRule.waitFor(form::isFinishing);
		// A successful save finishes the form with result code 10003.
		assertEquals(10003, shadowOf(form).getResultCode());
		BaseActivity address = open("Addresses");
		shown(address, R.id.we_shop_address_detail_name);
		// Reopening Addresses shows the new address marked as the default.
		assertEquals("Wang Wu 13900000003 Jiangsu Nanjing Gulou 1 Hill Road Default address Modify Set as default ",
				texts(address.findViewById(R.id.base_content)));
	}

	@Test
	public void addressEditedAndSetAsDefaultIsStored() throws Exception {
		BaseActivity address = open("Addresses");
		assertEquals("Li Lei", shown(address, R.id.we_shop_address_detail_name));
		click(address, R.id.we_shop_address_detail_modify);
		BaseActivity form = host(address);
		type(form, R.id.we_shop_address_receiver, "Li Lei Jr");
		click(form, R.id.we_shop_address_save);
		ServerRule.waitFor(form::isFinishing);
		// The form's result is handed back to the address screen, which then shows the edited
		// receiver.
		shadowOf(address).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("Li Lei Jr", shown(address, R.id.we_shop_address_detail_name));

		click(address, R.id.we_shop_address_detail_set_default);
		// Setting the default also finishes the address screen with 10003. A fresh Addresses
		// screen confirms the stored data.
		ServerRule.waitFor(address::isFinishing);
		assertEquals(10003, shadowOf(address).getResultCode());
		shown(address = open("Addresses"), R.id.we_shop_address_detail_name);
		assertEquals("Li Lei Jr 13800000001 Zhejiang Hangzhou Xihu 12 Lake Road Default address Modify Set as default ",
				texts(address.findViewById(R.id.base_content)));
	}
}

/*
 * Runs the shop screens end to end under Robolectric: each test taps a home-grid cell, builds the
 * started intent into a BaseActivity and drives the page placed in its base_content container. The
 * helpers chain that path: open taps the grid, screen hosts any intent, and next and nextForResult
 * read what the last page started, so each later screen is built from an intent an earlier one
 * produced. Page internals are reached through static accessors imported from the view classes,
 * and asynchronous loads are awaited through ServerRule.waitFor conditions on adapter counts,
 * toasts or dialogs. threads counts live threads by name or stack, to check that background work
 * reuses a pool or stops.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.zhui.client3173633.ServerRule.waitFor;
import static cn.zhui.client3173633.view.WeShopCommentListView.*;
import static cn.zhui.client3173633.view.WeShopDetailPageView.*;
import static cn.zhui.client3173633.view.WeShopEvaluationView.*;
import static cn.zhui.client3173633.view.WeShopShopHomeView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.component.MyRange;
import cn.zhui.client3173633.component.MyScrollViewTo;
import cn.zhui.client3173633.view.WeShopAlbumView;
import cn.zhui.client3173633.view.WeShopCommentListView;
import cn.zhui.client3173633.view.WeShopDetailPageView;
import cn.zhui.client3173633.view.WeShopEvaluationView;
import cn.zhui.client3173633.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.OrderObject;
import unnamed.ReplyItem;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** taps main's grid item; the screen it opens */
	private View open(String title) throws Exception {
		// The screen is built from the next activity the tapped home screen started, so the tap
		// must start one or the intent is null.
		main home = ServerRule.tap(ServerRule.home(), title);
		return screen(shadowOf(home).getNextStartedActivity());
	}

	private static View screen(Intent intent) {
		// Every page is hosted by BaseActivity; the page view under test is the first child of its
		// base_content frame.
		Activity a = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		return ((ViewGroup) a.findViewById(R.id.base_content)).getChildAt(0);
	}

	private WeShopShopHomeView shopHome() throws Exception {
		WeShopShopHomeView v = (WeShopShopHomeView) open("Shop home");
		// The first shop page counts as loaded at 20 items; count gives -1 until an adapter
		// exists, so the wait cannot pass early.
		waitFor(() -> count(v) == 20);
		return v;
	}

	private WeShopDetailPageView detail(int row) throws Exception {
		WeShopShopHomeView home = shopHome();
		// Clicking the row view that the adapter returns fires the item's open action without
		// laying out the list; the detail page is hosted from the intent this starts.
		getItemAdapter(home).getView(row, null, null).performClick();
		WeShopDetailPageView v = (WeShopDetailPageView) screen(next(home));
		// slides step at once: the paused looper's clock would never end a slide
		getGallery(v).setAnimationDuration(0);
		// A non-null reply adapter marks the detail page as done loading.
		waitFor(() -> getReplyAdapter(v) != null);
		return v;
	}

	private static Intent next(View v) {
		return shadowOf((Activity) v.getContext()).getNextStartedActivity();
	}

	/**
	 * Used where a page starts a screen for a result; the recorded intent is later handed back to
	 * receiveResult so the request matches.
	 */
	private static Intent nextForResult(View v) {
		return shadowOf((Activity) v.getContext()).getNextStartedActivityForResult().intent;
	}

	private static int count(WeShopShopHomeView v) {
		return getItemAdapter(v) == null ? -1 : getItemAdapter(v).getCount();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void awaitDialog(String message) throws Exception {
		ServerRule.alert(message);
	}

	private static void click(View v, int id) {
		v.findViewById(id).performClick();
	}

	/** live threads whose name or stack holds s */
	private static long threads(String s) {
		// The filter checks each live thread's name joined with its stack frames, so a worker
		// counts whether it carries the string in its name or only runs code with it. Comparing
		// counts before and after an action shows whether threads were created or ended.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> (t.getName() + Arrays.toString(t.getStackTrace())).contains(s)).count();
	}

	@Test
	public void shopHomePagesRefreshesAndSearches() throws Exception {
		WeShopShopHomeView v = shopHome();
		// touches with the box empty and no view focused
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		getItemListView(v).dispatchTouchEvent(down);
		v.findViewById(R.id.shophome_bar).dispatchTouchEvent(down);
		((Activity) v.getContext()).dispatchTouchEvent(down);
		// Reports a scroll with first visible 15 and 5 visible out of 20, so the last row is on
		// screen; the page then fetches more, and the count grows from 20 to 22.
		v.onScroll(getItemListView(v), 15, 5, 20);
		waitFor(() -> count(v) == 22);
		// Refresh drops the extra rows and reloads only the first 20.
		click(v, R.id.shophome_refresh);
		waitFor(() -> count(v) == 20);
		EditText box = getSearchEditText(v);
		// An ACTION_UP on the box must raise the soft keyboard and stretch the box to MATCH_PARENT
		// (-1).
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		waitFor(() -> shadowOf(v.getContext().getSystemService(InputMethodManager.class)).isSoftInputVisible());
		assertEquals(-1, box.getLayoutParams().width);
		shadowOf((Activity) v.getContext()).setCurrentFocus(box);
		box.setText("OOLONG");
		// Action 3 is EditorInfo.IME_ACTION_SEARCH; OOLONG finds the single item titled Oolong, so
		// the match ignores case, and the box returns to WRAP_CONTENT (-2).
		box.onEditorAction(3);
		waitFor(() -> count(v) == 1);
		assertEquals("Oolong", text(getItemAdapter(v).getView(0, null, null), R.id.shop_item_title));
		assertEquals(-2, box.getLayoutParams().width);
		box.setText("coffee");
		box.onEditorAction(3);
		waitFor(() -> count(v) == 0);
		// A search with no match leaves an empty adapter and shows the empty placeholder.
		assertEquals(View.VISIBLE, v.findViewById(R.id.shophome_empty).getVisibility());
	}

	@Test
	public void itemDetailShowsSlidesTabsSubShopsAndBuys() throws Exception {
		WeShopDetailPageView v = detail(0);
		// The detail page is ready once the sub-shop row has children and a notice toast has
		// appeared.
		waitFor(() -> getSubShopView(v).getChildCount() > 0 && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Ships within 24 hours.", ShadowToast.getTextOfLatestToast());
		// each resume reloads the sub-shops and the notice, on the shared pool
		long pools = threads("pool-");
		for (int i = 0; i < 3; i++) {
			new Instrumentation().callActivityOnResume((Activity) v.getContext());
		}
		assertEquals(pools, threads("pool-"));
		// the closed panel, grown by its SKUs, waits one (new) height below its place
		assertEquals(getPanel(v).getHeight(), (int) getPanel(v).getTranslationY());
		// Tapping slide 1 opens the album screen, which holds the item's 3 pictures.
		getGallery(v).performItemClick(null, 1, 1);
		Activity album = Robolectric.buildActivity(AlbumActivity.class, next(v)).setup().get();
		assertEquals(3, ((Gallery) album.findViewById(R.id.album_pictures)).getAdapter().getCount());
		// Tab 1 shows the picture grid, tab 2 the replies and tab 0 the details scroll view.
		click(v, R.id.detail_tab1);
		assertEquals(1, ((GridView) v.findViewById(R.id.detail_pic_grid)).getAdapter().getCount());
		getSubShopView(v).getChildAt(0).performClick();
		// A sub-shop tap starts a screen whose ActionItem carries that shop's id as its parameter.
		assertEquals("ShopID=2", ((ActionItem) next(v).getSerializableExtra("ActionItem")).actionParam);
		// The first buy tap only opens the SKU panel; the second, after a SKU is checked and the
		// range input set to 3, starts the order with that SKU and count in the ActionItem
		// parameter.
		click(v, R.id.detail_buy);
		waitFor(() -> !isPanelHidden(v));
		((RadioGroup) v.findViewById(R.id.detail_sku_group)).check(2);
		MyRange.getInput(getRange(v)).setText("3");
		click(v, R.id.detail_buy);
		Intent buy = next(v);
		assertEquals("ItemID=1&SkuID=102&BuyCount=3", ((ActionItem) buy.getSerializableExtra("ActionItem")).actionParam);
		// The submit page's button starts the order list, whose first line repeats the title, the
		// SKU description and the quantity 3.
		View submit = screen(buy);
		waitFor(() -> text(submit, R.id.we_shop_submit_price).length() > 0);
		assertEquals("Green tea \u00a512.00", text(submit, R.id.we_shop_submit_title) + " " + text(submit, R.id.we_shop_submit_price));
		click(submit, R.id.we_shop_submit_button);
		ListView order = (ListView) ((ViewGroup) screen(next(submit))).getChildAt(0);
		waitFor(() -> order.getAdapter() != null);
		OrderObject line = (OrderObject) order.getAdapter().getItem(0);
		assertEquals("Green tea 100 g 3", line.title + " " + line.description + " " + line.quantity);
		click(v, R.id.detail_tab0);
		MyScrollViewTo details = (MyScrollViewTo) v.findViewById(R.id.detail_page0);
		for (int i = 0; i < 3; i++) {
			// The action codes are i*2%3: 0 (DOWN) at y=100, 2 (MOVE) at y=200 and 1 (UP) at
			// y=300. The DOWN leaves the scroll at 0, and the 100 px MOVE scrolls to -50, half the
			// drag. The UP keeps -50 until the looper runs.
			details.dispatchTouchEvent(MotionEvent.obtain(0, 0, i * 2 % 3, 5, 100 + 100 * i, 0));
			assertEquals(i == 0 ? 0 : -50, details.getScrollY());
		}
		// One second on the paused looper lets the view spring back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, details.getScrollY());
		// an item without SKUs is itself the product, SKU item × 100
		WeShopDetailPageView jasmine = detail(1);
		click(jasmine, R.id.detail_buy);
		waitFor(() -> !isPanelHidden(jasmine));
		click(jasmine, R.id.detail_buy);
		View submit2 = screen(next(jasmine));
		waitFor(() -> text(submit2, R.id.we_shop_submit_price).length() > 0);
		assertEquals("Jasmine tea", text(submit2, R.id.we_shop_submit_title));
		click(submit2, R.id.we_shop_submit_button);
		ListView order2 = (ListView) ((ViewGroup) screen(next(submit2))).getChildAt(0);
		waitFor(() -> order2.getAdapter() != null);
		assertEquals("SkuID=200", ((OrderObject) order2.getAdapter().getItem(0)).product.actionParam);
		// the slides stop with their page
		long scrollers = threads("DetailAutoScroller");
		((ViewGroup) v.getParent()).removeView(v);
		// Detaching the first detail page must end exactly one DetailAutoScroller thread, so each
		// page owns its own scroller.
		waitFor(() -> threads("DetailAutoScroller") == scrollers - 1);
	}

	/**
	 * The tall screen gives the reply list room to lay out real rows, which the deletes below read
	 * through getChildAt.
	 */
	@Test
	@Config(qualifiers = "h1000dp")
	public void repliesAnswerANickAndDeleteOwnOnes() throws Exception {
		WeShopDetailPageView v = detail(0);
		click(v, R.id.detail_tab2);
		// The reply icon on a row prefills the input with @ and that reply's nick.
		click(getReplyAdapter(v).getView(0, null, null), R.id.iv_reply_icon);
		assertEquals("@demo:", getReplyInput(v).getText().toString());
		getReplyInput(v).append("Thanks!");
		click(v, R.id.detail_reply_send);
		// Sending puts the new reply at position 0, making two.
		waitFor(() -> getReplyAdapter(v).getCount() == 2);
		assertEquals("@demo:Thanks!", ((ReplyItem) getReplyAdapter(v).getItem(0)).content);
		// Builds 141 copies of x, one more than the 140 allowed, so the send is refused with a
		// dialog.
		getReplyInput(v).setText(new String(new char[141]).replace('\0', 'x'));
		click(v, R.id.detail_reply_send);
		awaitDialog("At most 140 characters");
		// a reply whose row was scrolled off before its delete ended goes at once
		getReplyInput(v).setText("Bye");
		click(v, R.id.detail_reply_send);
		waitFor(() -> getReplyAdapter(v).getCount() == 3);
		// The delete listener is taken from the newest reply's row before the list shrinks to 1 px
		// and jumps to index 2, so that row has left the screen by the time onClick runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View.OnClickListener delete = shadowOf((View) getReplyList(v).getChildAt(0).findViewById(R.id.tv_reply_delete)).getOnClickListener();
		getReplyList(v).getLayoutParams().height = 1;
		getReplyList(v).setSelection(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		delete.onClick(null);
		waitFor(() -> getReplyAdapter(v).getCount() == 2);
		getReplyList(v).getLayoutParams().height = -1;
		getReplyList(v).requestLayout();
		// Two passes, n = 1 then 0, each tap delete twice on the top row; the second tap is
		// answered with No such reply. reset() clears the recorded dialogs so the next pass sees
		// only its own, and left is copied because the lambda needs an effectively final value.
		for (int n = 1; n >= 0; n--) {
			int left = n;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			View row = getReplyList(v).getChildAt(0);
			click(row, R.id.tv_reply_delete);
			click(row, R.id.tv_reply_delete);
			awaitDialog("No such reply");
			ShadowAlertDialog.reset();
			waitFor(() -> getReplyAdapter(v).getCount() == left);
		}
		// With every reply deleted, the empty view shows its placeholder text.
		assertEquals(View.VISIBLE, getReplyEmpty(v).getVisibility());
		assertEquals("No replies yet", getReplyEmptyText(v).getText().toString());
	}

	@Test
	public void commentsFilterMineAndPostAtTheTop() throws Exception {
		WeShopCommentListView v = (WeShopCommentListView) open("Item comments");
		waitFor(() -> getAdapter(v).getCount() == 2);
		// The first filter tap switches to the user's own comments; there are none, so a toast
		// says so and the list keeps both.
		getFilterButton(v).performClick();
		waitFor(() -> "No comments".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, getAdapter(v).getCount());
		click(getAdapter(v).getView(0, null, null), R.id.comment_reply);
		getInput(v).append("Agreed");
		click(v, R.id.comment_send);
		waitFor(() -> getAdapter(v).getCount() == 3);
		assertEquals("@lin:Agreed", ((ReplyItem) getAdapter(v).getItem(0)).content);
		// Two more filter taps return to the own-comments view, each waiting for the loading
		// dialog to close; only the one posted comment is listed, and the button's drawable must
		// come from the asserted resource id.
		for (int i = 0; i < 2; i++) {
			getFilterButton(v).performClick();
			waitFor(() -> !getLoadingDialog(v).isShowing());
		}
		assertEquals(1, getAdapter(v).getCount());
		assertEquals(0x7f0200b4, shadowOf(getFilterButton(v).getDrawable()).getCreatedFromResId());
		// a loaded page replaces the list on the UI thread
		load(v);
		// Right after the mode check passes the list still holds 1 and reaches 3 only later,
		// showing that the loaded page replaces the list in a separate step.
		ServerRule.waitOff(() -> !isShowAll(v));
		assertEquals(1, getAdapter(v).getCount());
		waitFor(() -> getAdapter(v).getCount() == 3);
	}

	@Test
	public void reviewWithPickedPhotosReloadsTheComments() throws Exception {
		// Two images go into the media store before the album opens, so its grid has files to
		// list.
		photo("a.jpg");
		photo("b.jpg");
		WeShopCommentListView v = (WeShopCommentListView) open("Item comments");
		waitFor(() -> getAdapter(v).getCount() == 2);
		click(v, R.id.comment_write);
		Intent review = nextForResult(v);
		WeShopEvaluationView e = (WeShopEvaluationView) screen(review);
		getSinglePicView(e).performClick();
		Intent pick = nextForResult(e);
		WeShopAlbumView p = (WeShopAlbumView) screen(pick);
		GridView grid = (GridView) p.findViewById(R.id.album_grid);
		// External storage is reported mounted before the taps; after taps on cells 0 to 2 the
		// counter reads 2/9 and a camera path under the app's files folder has been set.
		ShadowEnvironment.setExternalStorageState("mounted");
		for (int i = 0; i < 3; i++) {
			grid.getAdapter().getView(i, null, grid).performClick();
		}
		assertTrue(WeShopAlbumView.getCameraPath(p).endsWith("/files/camera.jpg"));
		assertEquals("2/9", WeShopAlbumView.getCountText(p).getText().toString());
		((Gallery) p.findViewById(R.id.album_strip)).getAdapter().getView(0, null, null).performClick();
		// Tapping the first strip thumbnail takes it out of the selection, moving the counter from
		// 2/9 to 1/9.
		assertEquals("1/9", WeShopAlbumView.getCountText(p).getText().toString());
		click(p, R.id.album_done);
		Activity a = (Activity) e.getContext();
		long pools = threads("pool-");
		// The album's result intent is fed back to the review activity under the pick request,
		// with result code 50000.
		shadowOf(a).receiveResult(pick, 50000, shadowOf((Activity) p.getContext()).getResultIntent());
		// the pictures load on the shared pool
		assertEquals(pools, threads("pool-"));
		waitFor(() -> canSubmit(e));
		getInputEdit(e).setText("Great tea");
		// Great tea is 9 characters and the counter reports 131 left, so the limit is 140.
		assertEquals("You can still type 131 characters", WeShopEvaluationView.getCountText(e).getText().toString());
		click(e, R.id.evaluation_submit);
		waitFor(() -> a.isFinishing());
		// The review screen ends with result 222, which is passed on to the comments screen under
		// the review request; that screen then reloads to 3 entries with the new review and its
		// uploaded image on top.
		assertEquals(222, shadowOf(a).getResultCode());
		shadowOf((Activity) v.getContext()).receiveResult(review, 222, null);
		waitFor(() -> getAdapter(v).getCount() == 3);
		ReplyItem top = (ReplyItem) getAdapter(v).getItem(0);
		assertTrue(top.content.equals("Great tea") && top.images.get(0).endsWith("/u1.png"));
	}

	@Test
	public void orderReviewIsStored() throws Exception {
		// An empty submit is refused with a dialog; once text is set, the screen finishes with
		// result 60235 and a confirmation toast.
		WeShopEvaluationView e = (WeShopEvaluationView) open("Review");
		click(e, R.id.evaluation_submit);
		awaitDialog("Please write something");
		getInputEdit(e).setText("Well packed");
		click(e, R.id.evaluation_submit);
		Activity a = (Activity) e.getContext();
		waitFor(() -> a.isFinishing());
		assertEquals(60235, shadowOf(a).getResultCode());
		assertEquals("Review submitted", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Inserts a media row under DCIM/Camera in bucket 7, reads back the file path the provider
	 * assigned in _data, and writes the name's bytes there after creating the folders, so the row
	 * points to a real file.
	 */
	private static void photo(String name) throws Exception {
		ContentValues values = new ContentValues();
		values.put("relative_path", "DCIM/Camera/");
		values.put("bucket_id", "7");
		values.put("_display_name", name);
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		Cursor c = r.query(r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
		c.moveToNext();
		File f = new File(c.getString(c.getColumnIndex("_data")));
		c.close();
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), name.getBytes());
	}
}

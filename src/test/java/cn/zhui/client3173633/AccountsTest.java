package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.ActionView;
import stubserver.StandInServer;
import unnamed.ActionItem;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * server.server is the running StandInServer; logOutAndUpdateCheck stops it and starts a new
	 * one on the same port.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The "login" preferences hold the token and user name that the assertions read.
	 */
	private static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	private static main start() throws Exception {
		return ServerRule.home();
	}

	/** taps the cell titled title (else the last, "More"); builds what it opens */
	private static Activity tap(main home, String title) throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.main_grid);
		int i = 0;
		// Stops at the last cell when no title matches, so an unknown title taps More; the config
		// items must line up with the grid positions.
		while (i < grid.getCount() - 1 && !main.getConfig(home).items.get(i).title.equals(title)) {
			i++;
		}
		// The cell view is built fresh from the adapter and clicked directly, not through the
		// GridView.
		grid.getAdapter().getView(i, null, grid).performClick();
		return started(home);
	}

	private static Activity started(final Activity from) throws Exception {
		// Polls because the start may be recorded only after a worker thread answers.
		ServerRule.waitFor(new ServerRule.Condition() {
			public boolean met() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Instantiates the class named by the intent and runs setup, so the activity has been
		// created, started and resumed before it is returned.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** waits until the view's text (an activity: isFinishing; null: last toast and dialog; else toString) contains text */
	private static void see(final Object view, final String text) throws Exception {
		ServerRule.waitFor(new ServerRule.Condition() {
			public boolean met() {
				// main's notice may come up after the dialog looked for
				StringBuilder shown = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d instanceof AlertDialog && d.isShowing()) {
						shown.append('|').append(shadowOf((AlertDialog) d).getMessage());
					}
				}
				// A TextView is matched on its text. An activity is matched on isFinishing, so
				// "true" waits until it finishes. Any other object is matched on toString, which
				// for a ByteArrayOutputStream is the captured output. null is matched on the
				// latest toast and the open alert messages joined by |.
				return (view instanceof TextView ? ((TextView) view).getText() : view instanceof Activity
						? ((Activity) view).isFinishing() : view != null ? view : shown).toString().contains(text);
			}
		});
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** types the texts into the fields (id, text, ...) and taps button */
	private static Activity submit(Activity a, int button, Object... fields) {
		// fields alternates a view id and a text; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		click(a, button);
		return a;
	}

	/**
	 * Returns the login activity; see(it, "true") then waits for it to finish, which the tests
	 * treat as a successful login.
	 */
	private static Activity logIn(main home, String name, String password) throws Exception {
		return submit(tap(home, "Login"), R.id.login_button_login, R.id.login_edittext_loginname, name,
				R.id.login_edittext_loginpassword, password);
	}

	private static View userInfo(main home) throws Exception {
		// see() matches this view's toString, so the view must render the user info as text such
		// as "User name: demo".
		return ((ViewGroup) tap(home, "Account").findViewById(android.R.id.content)).getChildAt(0);
	}

	/** opens the options, taps row and confirms its dialog */
	private static Activity option(main home, int row) throws Exception {
		Activity options = tap(home, "More");
		click(options, row);
		// Confirms the dialog that the row opens, then returns the options activity so its result
		// and progress dialog can be checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return options;
	}

	@Test
	public void passwordLoginAndUserInfo() throws Exception {
		main home = start();
		see(userInfo(home), "Not logged in");
		// A wrong password leaves the login activity open and shows the server's message.
		logIn(home, "demo", "wrong");
		see(null, "Wrong user name or password");
		see(logIn(home, "demo", "123456"), "true");
		// Login must store the server's token under loginstr and the name under username.
		assertEquals(ServerConfig.token, login().getString("loginstr", ""));
		assertEquals("demo", login().getString("username", ""));
		see(userInfo(home), "User name: demo\n13800000001\nLogged in");
	}

	@Test
	public void registerThenLogIn() throws Exception {
		main home = start();
		Activity reg = tap(home, "Register");
		// The passwords differ, so the app's own mismatch message must appear.
		submit(reg, R.id.h1, R.id.username_edit, "demo", R.id.password_edit, "pw1", R.id.password_edit2, "pw2",
				R.id.phone_edit, "13800000003");
		see(null, reg.getString(R.string.password_mismatch));
		// Only the second password is corrected, so the request goes out with demo, which the
		// server reports as taken.
		submit(reg, R.id.h1, R.id.password_edit2, "pw1");
		see(null, "User name taken");
		see(submit(reg, R.id.h1, R.id.username_edit, "carol"), "true");
		see(logIn(home, "carol", "pw1"), "true");
	}

	@Test
	public void accountMenuPasswordAndName() throws Exception {
		main home = start();
		ManageAccountActivity menu = (ManageAccountActivity) started(option(home, R.id.option_account));
		ListView rows = menu.listView;
		// Rows by position: 2 opens login, 3 opens user info, 1 opens the password change and 0
		// the user-name change.
		rows.performItemClick(null, 2, 2);
		assertTrue(started(menu) instanceof LoginActivity);
		rows.performItemClick(null, 3, 3);
		assertTrue(started(menu) instanceof UserInfoActivity);
		rows.performItemClick(null, 1, 1);
		Activity a = started(menu);
		submit(a, R.id.changepassword_button_change, R.id.changepassword_edittext_oldpassword, "bad",
				R.id.changepassword_edittext_newpassword, "abc");
		see(null, "Wrong old password");
		// The new password abc is still in its field from the first attempt; the final login
		// depends on it.
		submit(a, R.id.changepassword_button_change, R.id.changepassword_edittext_oldpassword, "123456");
		see(null, "Password changed");
		rows.performItemClick(null, 0, 0);
		// alice is taken on the server; dora is free and must become the stored user name.
		a = submit(started(menu), R.id.changeusername_button_change, R.id.changeusername_edittext_username, "demo",
				R.id.changeusername_edittext_newusername, "alice");
		see(null, "User name taken");
		see(submit(a, R.id.changeusername_button_change, R.id.changeusername_edittext_newusername, "dora"), "true");
		assertEquals("dora", login().getString("username", ""));
		see(logIn(home, "dora", "abc"), "true");
	}

	@Test
	public void logOutAndUpdateCheck() throws Exception {
		main home = start();
		// Nobody is logged in yet, so logout must report failure.
		Activity options = option(home, R.id.option_logout);
		see(null, options.getString(R.string.logout_fail));
		click(options, R.id.option_update);
		// The update dialog is built from the server's Version and FileSize, with the full-width
		// colon the app's strings use.
		see(null, "Version：1.2\nFile size：3.1 MB");
		see(logIn(home, "demo", "123456"), "true");
		options = option(home, R.id.option_logout);
		see(null, options.getString(R.string.logout_success));
		assertFalse(MyApplication.isLogin);
		// After a successful logout the options activity must set result code 10099 and clear
		// MyApplication.isLogin.
		assertEquals(10099, shadowOf(options).getResultCode());
		see(userInfo(home), "Not logged in");
		see(logIn(home, "demo", "123456"), "true");
		assertTrue(MyApplication.isLogin);
		// the server down: the failure is told and the progress dialog goes
		int port = server.server.getPort();
		server.server.stop();
		options = option(home, R.id.option_logout);
		see(null, options.getString(R.string.logout_fail));
		assertFalse(OptionListActivity.getProgressDialog((OptionListActivity) options).isShowing());
		server.server = StandInServer.start(port);
	}

	@Test
	public void notificationSettings() throws Exception {
		// NotifyLastID is removed before any setting changes, so no last-seen id is stored when
		// the service first runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().remove("NotifyLastID").commit();
		Activity options = tap(start(), "More");
		click(options, R.id.option_settings);
		PreferenceActivity settings = (PreferenceActivity) started(options);
		// vibrate is turned on before bgnotification starts the service, and the first
		// notification must carry DEFAULT_ALL.
		change(settings, "vibrate", true);
		change(settings, "bgnotification", true);
		Intent service = shadowOf(settings).getNextStartedService();
		assertEquals(CheckNewService.class.getName(), service.getComponent().getClassName());
		assertEquals(Notification.DEFAULT_ALL, news(service).defaults);
		// The window runs from the current hour to the next, wrapping 23 to 0, so the present time
		// is always inside it.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		change(settings, "starttime", "" + hour);
		change(settings, "endtime", "" + (hour + 1) % 24);
		change(settings, "interval", "5");
		// After these changes the service must have been stopped and started again, and its
		// notification now has defaults 0.
		assertEquals(service.getComponent(), shadowOf(settings).getNextStoppedService().getComponent());
		assertEquals(0, news(shadowOf(settings).getNextStartedService()).defaults);
		// Turning background notification off must stop the service.
		change(settings, "bgnotification", false);
		assertEquals(service.getComponent(), shadowOf(settings).getNextStoppedService().getComponent());
	}

	private static void change(PreferenceActivity settings, String key, Object value) {
		Preference p = settings.findPreference(key);
		// Calls the preference's change listener directly, as a user edit would, without storing
		// the value first.
		p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
	}

	private static Notification news(Intent intent) throws Exception {
		final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// All notifications are cancelled first, so the one waited for below is the service's new
		// one at index 0.
		manager.cancelAll();
		// Runs one start command with flags 0 and start id 1 on a service built from the intent.
		Robolectric.buildService(CheckNewService.class, intent).create().startCommand(0, 1);
		ServerRule.waitFor(new ServerRule.Condition() {
			public boolean met() {
				return shadowOf(manager).size() > 0;
			}
		});
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Welcome to the demo shop.", shadowOf(n).getContentText().toString());
		return n;
	}

	@Test
	public void phoneLogin() throws Exception {
		main home = start();
		Activity host = tap(home, "Shop login");
		TextView get = (TextView) host.findViewById(R.id.weshop_login_getcode);
		// An empty phone number must be rejected before any request is made.
		get.performClick();
		see(null, host.getString(R.string.content_validate_phone_null));
		submit(host, R.id.weshop_login_getcode, R.id.weshop_login_phone, "138");
		see(null, host.getString(R.string.content_validate_phone_invalid));
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true));
		try {
			submit(host, R.id.weshop_login_getcode, R.id.weshop_login_phone, "13800000002");
			// After a valid number the get-code button must show a resend countdown.
			see(get, "Resend in");
			see(sms, "code ");
			submit(host, R.id.weshop_login_submit, R.id.weshop_login_code, "x");
			see(null, "Wrong code");
		} finally {
			System.setOut(out);
		}
		// The greedy pattern keeps the digits after the last "code " in the output; "SMS code
		// 4821" gives 4821.
		see(submit(host, R.id.weshop_login_submit, R.id.weshop_login_code, sms.toString().replaceAll("(?s).*code (\\d+).*", "$1")),
				"true");
		// The phone login must sign in as alice.
		see(userInfo(home), "User name: alice");

		host = tap(home, "Shop login");
		String[] pages = {"We deliver in the city within 24 hours.", "Goods can be returned within 7 days."};
		for (int i = 0; i < 2; i++) {
			click(host, i == 0 ? R.id.weshop_login_service1 : R.id.weshop_login_service2);
			// Each service link opens a page whose second container child holds the expected text.
			see(ActionView.getContainer(ServerRule.form(started(host))).getChildAt(1), pages[i]);
		}
		// With the second link empty, the app must show its own empty-link message and open
		// nothing.
		MyApplication.secondServiceLink = "";
		click(host, R.id.weshop_login_service2);
		see(null, host.getString(R.string.content_service_relation_empty));
	}

	@Test
	public void userCentre() throws Exception {
		Activity host = tap(start(), "User info");
		View bar = host.findViewById(R.id.userinfo_progress);
		// Waits until the progress bar has its final height before tapping anything.
		ServerRule.waitFor(() -> bar.getLayoutParams().height == host.getResources().getDimensionPixelSize(R.dimen.userinfo_progress_height));
		// Pairs of filter type and button id; each button must open an action whose parameter is
		// "FilterType=" plus the number, for example "FilterType=3".
		int[] filters = {3, R.id.userinfo_filter3, 4, R.id.userinfo_filter4, 5, R.id.userinfo_filter5, 8, R.id.userinfo_filter8};
		for (int i = 0; i < filters.length; i += 2) {
			host.findViewById(filters[i + 1]).performClick();
			assertEquals("FilterType=" + filters[i], ((ActionItem) started(host).getIntent().getSerializableExtra("ActionItem")).actionParam);
		}
		click(host, R.id.userinfo_info);
		assertEquals(241, ((ActionItem) shadowOf(host).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
		click(host, R.id.userinfo_settings);
		// The options screen opened from the user centre must have fromUserInfo set.
		assertTrue(((OptionListActivity) started(host)).fromUserInfo);
	}

	@Test
	public void personalCentre() throws Exception {
		Activity page = tap(start(), "Home page");
		assertEquals("demo", ((TextView) page.findViewById(R.id.personal_center_name)).getText().toString());
		ViewGroup rows = (ViewGroup) page.findViewById(R.id.personal_center_rows);
		// Three rows must be built, and the third row's container must open an action of type 312.
		assertEquals(3, rows.getChildCount());
		rows.getChildAt(2).findViewById(R.id.pc_item_container).performClick();
		assertEquals(312, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
	}
}

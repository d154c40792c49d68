package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** main with the demo device login, its grid loaded */
    private static main start() throws Exception {
        prefs("login").edit().putString("loginstr", "demo-token").commit();
        final main home = Robolectric.buildActivity(main.class).setup().get();
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return ((GridView) home.findViewById(R.id.main_grid)).getAdapter() != null;
            }
        });
        return home;
    }

    /** taps the grid cell titled title ("More" = the last cell) and builds the screen it opens */
    private static Activity tap(main home, String title) throws Exception {
        GridView grid = (GridView) home.findViewById(R.id.main_grid);
        int n = grid.getAdapter().getCount();
        for (int i = 0; i < n; i++) {
            if (i == n - 1 || main.getConfig(home).items.get(i).title.equals(title)) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return started(home);
            }
        }
        return null;
    }

    /** waits for the activity that from started and builds it */
    @SuppressWarnings("unchecked")
    private static Activity started(final Activity from) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** waits until the view's text, or else the latest toast or dialog, contains text */
    private static void see(final TextView view, final String text) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                String s = view != null ? view.getText().toString()
                        : ShadowToast.getTextOfLatestToast() + (d == null ? "" : "|" + shadowOf(d).getMessage());
                System.err.println("SEE " + s);
                return s.contains(text);
            }
        });
    }

    private static void finished(final Activity a) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return a.isFinishing();
            }
        });
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Activity logIn(main home, String name, String password) throws Exception {
        Activity login = tap(home, "Login");
        type(login, R.id.login_edittext_loginname, name);
        type(login, R.id.login_edittext_loginpassword, password);
        login.findViewById(R.id.login_button_login).performClick();
        return login;
    }

    private static TextView userInfo(main home) throws Exception {
        return (TextView) ((ViewGroup) tap(home, "Account").findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void passwordLoginTakesTheNewTokenAndUserInfoShowsTheUser() throws Exception {
        main home = start();
        see(userInfo(home), "Not logged in");
        logIn(home, "", "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        logIn(home, "demo", "wrong");
        see(null, "Wrong user name or password");
        finished(logIn(home, "demo", "123456"));
        String token = prefs("login").getString("loginstr", "");
        assertNotEquals("demo-token", token);
        assertEquals(token, ServerConfig.token);
        assertEquals("demo", prefs("login").getString("username", ""));
        see(userInfo(home), "User name: demo\n13800000001\nLogged in");
    }

    @Test
    public void registrationCreatesAUserThatCanLogIn() throws Exception {
        main home = start();
        Activity reg = tap(home, "Register");
        type(reg, R.id.username_edit, "carol");
        type(reg, R.id.password_edit, "pw1");
        type(reg, R.id.password_edit2, "pw2");
        type(reg, R.id.phone_edit, "13800000003");
        reg.findViewById(R.id.h1).performClick();
        see(null, reg.getString(R.string.password_mismatch));
        type(reg, R.id.password_edit2, "pw1");
        type(reg, R.id.username_edit, "demo");
        reg.findViewById(R.id.h1).performClick();
        see(null, "User name taken");
        type(reg, R.id.username_edit, "carol");
        reg.findViewById(R.id.h1).performClick();
        finished(reg);
        finished(logIn(home, "carol", "pw1"));
        see(userInfo(home), "User name: carol\n13800000003");
    }

    @Test
    public void accountMenuChangesPasswordAndUserName() throws Exception {
        main home = start();
        Activity options = tap(home, "More");
        options.findViewById(R.id.option_account).performClick();
        confirm();
        ManageAccountActivity menu = (ManageAccountActivity) started(options);
        ListView rows = menu.listView;
        rows.performItemClick(null, 2, 2);
        assertTrue(started(menu) instanceof LoginActivity);
        rows.performItemClick(null, 3, 3);
        assertTrue(started(menu) instanceof UserInfoActivity);
        rows.performItemClick(null, 1, 1);
        Activity password = started(menu);
        type(password, R.id.changepassword_edittext_oldpassword, "bad");
        type(password, R.id.changepassword_edittext_newpassword, "abc");
        password.findViewById(R.id.changepassword_button_change).performClick();
        see(null, "Wrong old password");
        type(password, R.id.changepassword_edittext_oldpassword, "123456");
        password.findViewById(R.id.changepassword_button_change).performClick();
        see(null, "Password changed");
        rows.performItemClick(null, 0, 0);
        Activity name = started(menu);
        type(name, R.id.changeusername_edittext_username, "demo");
        type(name, R.id.changeusername_edittext_newusername, "alice");
        name.findViewById(R.id.changeusername_button_change).performClick();
        see(null, "User name taken");
        type(name, R.id.changeusername_edittext_newusername, "dora");
        name.findViewById(R.id.changeusername_button_change).performClick();
        finished(name);
        assertEquals("dora", prefs("login").getString("username", ""));
        finished(logIn(home, "dora", "abc"));
    }

    @Test
    public void optionsLogOutAndCheckForUpdates() throws Exception {
        main home = start();
        Activity options = tap(home, "More");
        assertEquals(View.VISIBLE, options.findViewById(R.id.option_account).getVisibility());
        options.findViewById(R.id.option_logout).performClick();
        confirm();
        see(null, options.getString(R.string.logout_fail));
        assertFalse(options.isFinishing());
        options.findViewById(R.id.option_update).performClick();
        see(null, "Version：1.2\nFile size：3.1 MB");
        finished(logIn(home, "demo", "123456"));
        options = tap(home, "More");
        options.findViewById(R.id.option_logout).performClick();
        confirm();
        see(null, options.getString(R.string.logout_success));
        finished(options);
        assertEquals(10099, shadowOf(options).getResultCode());
        see(userInfo(home), "Not logged in");
    }

    @Test
    public void notificationSettingsRunTheNewsCheck() throws Exception {
        Activity options = tap(start(), "More");
        options.findViewById(R.id.option_settings).performClick();
        PreferenceActivity settings = (PreferenceActivity) started(options);
        change(settings, "vibrate", true);
        change(settings, "bgnotification", true);
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(CheckNewService.class.getName(), service.getComponent().getClassName());
        assertTrue(news(service).defaults != 0);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        change(settings, "starttime", String.valueOf(hour));
        change(settings, "endtime", String.valueOf((hour + 1) % 24));
        change(settings, "interval", "5");
        assertEquals(service.getComponent(), shadowOf(settings).getNextStoppedService().getComponent());
        assertEquals(0, news(shadowOf(settings).getNextStartedService()).defaults);
        change(settings, "bgnotification", false);
        assertEquals(service.getComponent(), shadowOf(settings).getNextStoppedService().getComponent());
    }

    private static void change(PreferenceActivity settings, String key, Object value) {
        Preference p = settings.findPreference(key);
        p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
    }

    /** runs the service that intent starts and waits for its notification */
    private static Notification news(Intent intent) throws Exception {
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(CheckNewService.class, intent).create().startCommand(0, 1);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(manager).size() > 0;
            }
        });
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Version 1.1 is out.", shadowOf(n).getContentText().toString());
        return n;
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() throws Exception {
        main home = start();
        Activity host = tap(home, "Shop login");
        TextView get = (TextView) host.findViewById(R.id.weshop_login_getcode);
        get.performClick();
        see(null, host.getString(R.string.content_validate_phone_null));
        type(host, R.id.weshop_login_phone, "138");
        get.performClick();
        see(null, host.getString(R.string.content_validate_phone_invalid));
        type(host, R.id.weshop_login_phone, "13800000002");
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            get.performClick();
            see(get, "Resend in");
            assertFalse(get.isEnabled());
            type(host, R.id.weshop_login_code, "x");
            host.findViewById(R.id.weshop_login_submit).performClick();
            see(null, "Wrong code");
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("code (\\d+)").matcher(sms.toString());
        assertTrue(code.find());
        type(host, R.id.weshop_login_code, code.group(1));
        host.findViewById(R.id.weshop_login_submit).performClick();
        finished(host);
        see(userInfo(home), "User name: alice");

        host = tap(home, "Shop login");
        host.findViewById(R.id.weshop_login_service1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        MyApplication.g = "";
        host.findViewById(R.id.weshop_login_service2).performClick();
        see(null, host.getString(R.string.content_service_relation_empty));
    }

    @Test
    public void userCentreOpensOrdersInfoAndSettings() throws Exception {
        Activity host = tap(start(), "User info");
        for (int id : new int[] {R.id.userinfo_filter3, R.id.userinfo_filter4, R.id.userinfo_filter5, R.id.userinfo_filter8}) {
            ShadowDialog.reset();
            host.findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        }
        host.findViewById(R.id.userinfo_info).performClick();
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(241, ((ActionItem) info.getSerializableExtra("ActionItem")).type);
        host.findViewById(R.id.userinfo_settings).performClick();
        OptionListActivity options = (OptionListActivity) started(host);
        assertTrue(options.fromUserInfo);
    }

    @Test
    public void personalCentreShowsTheUsersPageAndOpensItsRows() throws Exception {
        Activity page = tap(start(), "Home page");
        assertEquals("demo", ((TextView) page.findViewById(R.id.personal_center_name)).getText().toString());
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.personal_center_rows);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).findViewById(R.id.pc_item_container).performClick();
        assertEquals(312, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
    }
}

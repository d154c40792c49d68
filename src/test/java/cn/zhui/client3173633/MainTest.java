package cn.zhui.client3173633;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;
import stubserver.StandInServer;
import unnamed.BaseActivityLabelLayout;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Rule
    public ServerRule server = new ServerRule();

    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartRegistersAndShowsTheCredentials() throws Exception {
        // the server down: the failed registration offers a retry, which registers once it is up
        int port = server.server.getPort();
        // With the server down, the registration fails with an error dialog whose positive button
        // retries.
        server.server.stop();
        main a = Robolectric.buildActivity(main.class).setup().get();
        AlertDialog retry = ServerRule.alert(a.getString(R.string.error));
        server.server = StandInServer.start(port);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry has finished once a username is stored.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return login().getString("username", "").length() > 0;
            }
        });
        String user = login().getString("username", "");
        String password = login().getString("password", "");
        // The stored loginstr must equal ServerConfig.token.
        assertEquals(ServerConfig.token, login().getString("loginstr", ""));
        String message = shadowOf(ServerRule.alert("Registered")).getMessage().toString();
        // The username must be followed by a newline, and the password must appear too.
        assertTrue(message, message.contains(user + "\n") && message.contains(password));
        // After registering, main goes on to load the home grid.
        ServerRule.waitFor(() -> ((GridView) a.findViewById(R.id.main_grid)).getAdapter() != null);
    }

    @Test
    public void homeGridShowsTheServersItems() throws Exception {
        // A stored token skips registration and goes straight to the load.
        login().edit().putString("loginstr", "demo-token").commit();
        final main activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        // One cell per configured item; the last cell is the "more" entry.
        assertEquals(main.getConfig(activity).items.size(), grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Form", ((TextView) first.findViewById(R.id.title)).getText().toString());
        View last = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        assertEquals(activity.getString(R.string.more), ((TextView) last.findViewById(R.id.title)).getText().toString());
        assertEquals(3, main.getConfig(activity).groups.size());
    }

    @Test
    public void groupTapOpensItsItemsAsTabs() throws Exception {
        login().edit().putString("loginstr", "demo-token").commit();
        final main activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView groupBar = (GridView) activity.findViewById(R.id.bottomtab);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return groupBar.getAdapter() != null;
            }
        });
        // Position 0 of the group bar opens the first group in a BaseActivity.
        groupBar.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        LinearLayout tabs = (LinearLayout) host.findViewById(R.id.base_tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Addresses", ((BaseActivityLabelLayout) tabs.getChildAt(2)).label.getText().toString());
        // Tapping the third tab swaps the content for that tab's view and sets the title to its
        // label.
        tabs.getChildAt(2).performClick();
        ViewGroup content = (ViewGroup) host.findViewById(R.id.base_content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof WeShopReceiverAddressAddView);
        assertEquals("Addresses", ((TextView) host.findViewById(R.id.base_title)).getText().toString());
    }
}

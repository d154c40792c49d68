package cn.zhui.client3173633;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;
import unnamed.BaseActivityLabelLayout;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Rule
    public ServerRule server = new ServerRule();

    private SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    @Test
    public void firstStartRegistersAndShowsTheCredentials() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return login().getString("username", "").length() > 0;
            }
        });
        String user = login().getString("username", "");
        String password = login().getString("password", "");
        assertEquals(ServerConfig.token, login().getString("loginstr", ""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains(user + "\n") && message.contains(password));
        assertEquals("Registered", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void homeGridShowsTheServersItems() throws Exception {
        login().edit().putString("loginstr", "demo-token").commit();
        final main activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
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
        groupBar.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        LinearLayout tabs = (LinearLayout) host.findViewById(R.id.base_tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Addresses", ((BaseActivityLabelLayout) tabs.getChildAt(2)).label.getText().toString());
        tabs.getChildAt(2).performClick();
        ViewGroup content = (ViewGroup) host.findViewById(R.id.base_content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof WeShopReceiverAddressAddView);
        assertEquals("Addresses", ((TextView) host.findViewById(R.id.base_title)).getText().toString());
    }
}

package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.component.XListView;
import cn.zhui.client3173633.view.WeShopFriendDynamicView;
import cn.zhui.client3173633.view.WeShopMessageHistroyListView;
import unnamed.DynamicItem;
import unnamed.MessageItem;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts main as the demo user, taps the grid item titled title and returns the screen it opens. */
    private BaseActivity open(String title) throws Exception {
        final main home = ServerRule.tap(ServerRule.home(), title);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity consumes the intent peeked above. Robolectric does not launch it,
        // so the activity is built here from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock included, until done says so. */
    private static void await(final ServerRule.Condition done) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // Each poll advances the looper clock by 200 ms, so within waitFor's 400 polls up
                // to 80 s of delayed posts can run before the timeout.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return done.met();
            }
        });
    }

    @Test
    public void feedLoadsMoreAndRefreshes() throws Exception {
        BaseActivity host = open("Friends");
        final XListView pager = (XListView) host.findViewById(R.id.friend_dynamic_list);
        final WeShopFriendDynamicView feed = (WeShopFriendDynamicView) pager.getParent();
        assertEquals(20, WeShopFriendDynamicView.getItems(feed).size());
        // getView builds row 1 afresh, so this reads the adapter's data rather than what the list
        // has laid out.
        TextView name = (TextView) pager.getAdapter().getView(1, null, pager).findViewById(R.id.tv_dynamic_name);
        assertEquals("amy", name.getText().toString());
        // the footer loads page 2, the last: the type-4 entry without content is dropped
        pager.getAdapter().getView(pager.getAdapter().getCount() - 1, null, pager).performClick();
        await(new ServerRule.Condition() {
            public boolean met() {
                return WeShopFriendDynamicView.getItems(feed).size() > 20;
            }
        });
        // After the drop, page 2 adds a single entry, so the list grows from 20 to 21 and that
        // entry sits at index 20.
        assertEquals(21, WeShopFriendDynamicView.getItems(feed).size());
        assertEquals("Post 22", ((DynamicItem) WeShopFriendDynamicView.getItems(feed).get(20)).title);
        assertTrue(pager.hasMore);
        // pulling down reloads page 1
        long t = SystemClock.uptimeMillis();
        // A down, a 400 px move and an up at one x, all with the same time stamps, make a 400 px
        // pull-down on the list.
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        await(new ServerRule.Condition() {
            public boolean met() {
                // Waiting for exactly 20 shows that page 1 replaced the list rather than being
                // appended to the 21 entries.
                return WeShopFriendDynamicView.getItems(feed).size() == 20;
            }
        });
        assertEquals(1, WeShopFriendDynamicView.getPage(feed));
    }

    @Test
    public void messagesPageOlderSendAndBack() throws Exception {
        BaseActivity host = open("Messages");
        final ListView list = (ListView) host.findViewById(R.id.lv_message_history);
        final WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) list.getParent();
        await(new ServerRule.Condition() {
            public boolean met() {
                // The wait ends once the list has an adapter; the checks below read the view's own
                // message list.
                return list.getAdapter() != null;
            }
        });
        // the newest 20 of 22; a time within 20 minutes of the previous message is blanked
        assertEquals(20, WeShopMessageHistroyListView.getMessages(view).size());
        MessageItem second = (MessageItem) WeShopMessageHistroyListView.getMessages(view).get(1);
        MessageItem third = (MessageItem) WeShopMessageHistroyListView.getMessages(view).get(2);
        assertEquals("2024-06-01 09:00:00", second.time);
        assertEquals("Message 5", third.content);
        assertEquals("", third.time);
        // at the top the older page comes before them
        list.setSelection(0);
        await(new ServerRule.Condition() {
            public boolean met() {
                // 22 is every message, so the older page here holds the remaining 2, with Message
                // 1 first.
                return WeShopMessageHistroyListView.getMessages(view).size() == 22;
            }
        });
        assertEquals("Message 1", ((MessageItem) WeShopMessageHistroyListView.getMessages(view).get(0)).content);
        // send: appended from the server's answer, input cleared
        EditText input = (EditText) host.findViewById(R.id.et_send_message);
        input.setText("See you soon");
        host.findViewById(R.id.btn_send_message).performClick();
        await(new ServerRule.Condition() {
            public boolean met() {
                return WeShopMessageHistroyListView.getMessages(view).size() == 23;
            }
        });
        // Index 22 is the end of the 23 messages, where the sent one is expected.
        MessageItem sent = (MessageItem) WeShopMessageHistroyListView.getMessages(view).get(22);
        assertEquals("See you soon", sent.content);
        assertTrue(sent.mine);
        assertEquals("", input.getText().toString());
        // an empty message gets the server's message
        host.findViewById(R.id.btn_send_message).performClick();
        await(new ServerRule.Condition() {
            public boolean met() {
                // Any toast ends the wait; the assertion then checks that the latest one carries
                // the server's text.
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("The message is empty", ShadowToast.getTextOfLatestToast());
        // Back tells the caller that something changed
        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The code checked is the one the screen set with setResult while handling Back.
        assertEquals(60235, shadowOf((Activity) host).getResultCode());
    }
}

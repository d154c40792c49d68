package cn.zhui.client3173633;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.zhui.client3173633.ServerRule.form;
import static org.robolectric.Shadows.shadowOf;

import cn.zhui.client3173633.view.ActionView;
import unnamed.ActionField;
import unnamed.HttpClient;
import unnamed.ImageViewerTask;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Null until tap() runs; tests read its bottom tab bar after their first screen.
     */
    private main home;

    /** Starts main with the demo login, taps the grid cell titled title and returns what it starts. */
    private Intent tap(String title) throws Exception {
        home = ServerRule.tap(ServerRule.home(), title);
        return next(home);
    }

    private static Intent next(final Activity a) throws Exception {
        // Waits until some start is queued, then takes it off the queue.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * What a started for a result, taken from both of Robolectric's lists of started activities (each start
     * lands in both), so that a later next() waits for a new start instead of returning this one.
     */
    private static ShadowActivity.IntentForResult nextForResult(Activity a) {
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View field(ActionView av, String key) {
        // A linear search by key; a missing key fails the test with an AssertionError that names
        // the key.
        for (Object f : ActionView.getFields(av)) {
            if (((ActionField) f).def.key.equals(key)) {
                return ((ActionField) f).view;
            }
        }
        throw new AssertionError(key);
    }

    private static String dialogMessage() throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // A LoadingDialog that is the latest dialog does not count, so this waits for a
                // dialog with a message.
                return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reset makes the next call wait for a new dialog instead of returning this one.
        ShadowAlertDialog.reset();
        return shadowOf(dialog).getMessage().toString();
    }

    private static void waitForToast(final String prefix) throws Exception {
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                // String.valueOf turns a missing toast into "null", so startsWith does not throw
                // before the first toast.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix);
            }
        });
    }

    /**
     * The field's view is a group whose first child is its button.
     */
    private static void click(ActionView av, String key) {
        ((ViewGroup) field(av, key)).getChildAt(0).performClick();
    }

    /**
     * The container's last row holds the send button as its first child.
     */
    private static void send(ActionView av) {
        LinearLayout container = ActionView.getContainer(av);
        ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0).performClick();
    }

    /** What the camera app does: it writes a picture into the file it was given. */
    private static void takePhoto(Intent camera) throws Exception {
        // The camera intent's "output" extra is a file Uri; the server's "logo" image bytes are
        // written to its path.
        FileOutputStream out = new FileOutputStream(((android.net.Uri) camera.getParcelableExtra("output")).getPath());
        out.write(HttpClient.get(ImageViewerTask.imageUrl(RuntimeEnvironment.getApplication(), "logo")));
        out.close();
    }

    @Test
    public void formLinksListsChecksAndStoresTheEntry() throws Exception {
        // The Form cell's intent hosts the form in a BaseActivity.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, tap("Form")).setup().get();
        ActionView av = form(host);
        // The form announces itself with a toast.
        assertEquals("Tell us what you think", ShadowToast.getTextOfLatestToast());
        Spinner province = (Spinner) field(av, "Province");
        Spinner city = (Spinner) field(av, "City");
        assertEquals("Guangzhou", city.getAdapter().getItem(0));
        // Province 2 has no cities, so a toast names it; province 1 refills the city list.
        province.setSelection(2);
        idle();
        assertEquals("No choices for xx", ShadowToast.getTextOfLatestToast());
        province.setSelection(1);
        idle();
        assertEquals("Chaoyang", city.getAdapter().getItem(0));
        // "11" is ticked by the form; "1" is added, "2" added and removed again
        ViewGroup topics = (ViewGroup) field(av, "Topics");
        topics.getChildAt(0).performClick();
        topics.getChildAt(2).performClick();
        topics.getChildAt(2).performClick();
        // Sending with an empty Name stops at the required-field dialog.
        send(av);
        assertEquals("Name is required", dialogMessage());

        ((EditText) field(av, "Name")).setText("Ann");
        // With storage mounted, Photo starts the camera for a result.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(av, "Photo");
        ShadowActivity.IntentForResult camera = nextForResult(host);
        takePhoto(camera.intent);
        // RESULT_OK with null data: the picture is read from the output file, and the placeholder
        // shows.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ActionView.getPhotoViews(av).placeholder.getVisibility());

        // A 5-byte file, "hello", in external storage for the picker to list.
        Files.write(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "hello".getBytes());
        click(av, "File");
        ShadowActivity.IntentForResult pick = nextForResult(host);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
        ListView list = (ListView) files.findViewById(R.id.file_list);
        // Picks the list's last row.
        list.performItemClick(null, list.getCount() - 1, 0);
        // FileListActivity's own result code and intent are handed back to the form.
        shadowOf(host).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(View.VISIBLE, ActionView.getImagePlaceholder(av).getVisibility());

        send(av);
        waitForToast("Saved as entry 3");
        assertTrue(host.isFinishing());

        // the group's second tab embeds the form of entries, which now holds the new one
        GridView groups = (GridView) home.findViewById(R.id.bottomtab);
        // Position 2 of the bottom tab bar opens the third group.
        groups.performItemClick(null, 2, 2);
        BaseActivity tabs = Robolectric.buildActivity(BaseActivity.class, next(home)).setup().get();
        // Waits for the first tab's form before switching tabs.
        form(tabs);
        ((ViewGroup) tabs.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
        LinearLayout rows = ActionView.getContainer(form(tabs));
        assertEquals("3 entries", ShadowToast.getTextOfLatestToast());
        // Row 5 summarises the saved entry: Age stays empty, Topics keeps a trailing comma after
        // each value, Photo gives the picture's size and File the file's 5 bytes.
        assertEquals("Name: Ann\nAge: \nProvince: bj\nCity: cy\nTopics: 11,1,\nPhoto: 64x48\nFile: notes.txt (5 bytes)",
                ((TextView) rows.getChildAt(5)).getText().toString());
    }

    @Test
    public void photoTakenBeforeTheBuildIsReplayedAndClearedAndAClosedFormIsRefused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = tap("Form");
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        click(form(first), "Photo");
        takePhoto(nextForResult(first).intent);
        // the form screen is recreated while the camera runs, so its result comes before the build
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).create();
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        ActionView av = form(controller.start().resume().visible().get());
        assertEquals(View.VISIBLE, ActionView.getPhotoViews(av).placeholder.getVisibility());
        ((ViewGroup) ActionView.getPhotoViews(av).placeholder).getChildAt(1).performClick();
        assertEquals(View.GONE, ActionView.getPhotoViews(av).placeholder.getVisibility());

        // With storage unmounted, Photo shows a dialog naming the storage state instead of
        // starting the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(av, "Photo");
        assertEquals("No SD card: unmounted", dialogMessage());

        ((GridView) home.findViewById(R.id.bottomtab)).performItemClick(null, 2, 2);
        BaseActivity tabs = Robolectric.buildActivity(BaseActivity.class, next(home)).setup().get();
        form(tabs);
        ((ViewGroup) tabs.findViewById(R.id.base_tabs)).getChildAt(2).performClick();
        assertEquals("This survey has ended", dialogMessage());
    }

    @Test
    public void fieldImageOpensTheViewerWithItsMenu() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, tap("Form")).setup().get();
        // Tapping the Map field's image opens the image dialog.
        field(form(host), "Map").performClick();
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, next(host)).setup().get();
        final ImageView preview = (ImageView) dialog.findViewById(R.id.image_dialog_image);
        // The preview is checked only after its drawable has loaded.
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return preview.getDrawable() != null;
            }
        });
        // Tapping the box finishes the dialog and opens the full viewer.
        dialog.findViewById(R.id.image_dialog_box).performClick();
        assertTrue(dialog.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next(dialog)).setup().get();
        WebView web = (WebView) viewer.findViewById(R.id.viewer_web);
        String url = ImageViewerTask.imageUrl(viewer, "map");
        // The viewer loads HTML that holds the image URL, with each & escaped as &amp;.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(url.replace("&", "&amp;")));
        // -2 is passed as the error code; the toast quotes the description.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        assertEquals("Load failed: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());

        View bar = viewer.findViewById(R.id.viewer_bar);
        viewer.findViewById(R.id.viewer_toggle).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        GridView menu = (GridView) viewer.findViewById(R.id.viewer_grid);
        // Cell 1 saves the image; the toast is the image_saved text followed by the saved path.
        menu.getAdapter().getView(1, null, menu).performClick();
        waitForToast(viewer.getString(R.string.image_saved));
        String saved = ShadowToast.getTextOfLatestToast().substring(viewer.getString(R.string.image_saved).length());
        // The saved file must match the server's bytes exactly.
        assertArrayEquals(HttpClient.get(url), Files.readAllBytes(new File(saved).toPath()));
        // Cell 0 returns to the running main.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent back = next(viewer);
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mediaPlaysTheServersTone() throws Exception {
        Intent intent = tap("Media");
        String url = intent.getStringExtra("url");
        // WAV header fields are little-endian.
        ByteBuffer wav = ByteBuffer.wrap(HttpClient.get(url)).order(ByteOrder.LITTLE_ENDIAN);
        // the player's length, from the WAV header the server sent: data bytes / bytes a second
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // Idling lets the player prepare and start.
        idle();
        assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
        assertEquals("film", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        // One second in, the label reads 00:01 of 00:02, and the seek bar sits near 50 of 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        final TextView time = (TextView) player.findViewById(R.id.media_time);
        ServerRule.waitFor(new ServerRule.Condition() {
            public boolean met() {
                return time.getText().toString().equals("00:01 / 00:02");
            }
        });
        SeekBar seek = (SeekBar) player.findViewById(R.id.media_seek);
        assertEquals(50, seek.getProgress(), 5);
        // A user move to 75 seeks to 75% of about 2000 ms, which is 1500 ms within 100.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 75, true);
        idle();
        assertEquals(1500, MediaPlayerActivity.getPlayer(player).getCurrentPosition(), 100);
        // Play toggles to pause and swaps the icon to media_play.
        player.findViewById(R.id.media_play).performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        assertEquals(R.drawable.media_play, shadowOf(((ImageView) player.findViewById(R.id.media_play)).getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
    }
}

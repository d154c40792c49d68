/*
 * Hosts one screen of the app inside a shared frame: a title bar with an optional refresh button,
 * an optional tab strip for the items of a group, and a content area. onCreate reads the
 * ActionItem and InnerItem extras, builds tabs when the InnerItem asks for them, and fills the
 * content from whichever extra a task put, or else from the action item. Hosted views talk back by
 * registering callbacks here for activity results, keys, state saving, touches, resume and
 * refresh. selectItem clears them all before loading another tab, so each page registers its own.
 */
package cn.zhui.client3173633;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.ActionView;
import cn.zhui.client3173633.view.CListMapView;
import cn.zhui.client3173633.view.WeShopAroundDetailView;
import cn.zhui.client3173633.view.WeShopAroundView;
import cn.zhui.client3173633.view.WeShopFriendDynamicView;
import cn.zhui.client3173633.view.WeShopMyOrderView;
import cn.zhui.client3173633.view.WeShopPersonalCenterView;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ApiResult;
import unnamed.BaseActivityIndexClickListener;
import unnamed.BaseActivityLabelLayout;
import unnamed.BaseActivityProgressTask;
import unnamed.BaseActivityTabListClickListener;
import unnamed.BaseActivityTouchListener;
import unnamed.BundleSaver;
import unnamed.ContentPage;
import unnamed.ContentShowMenuController;
import unnamed.DynamicPage;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.MotionEventCallback;
import unnamed.Paging;
import unnamed.RefreshCallback;
import unnamed.ResultListener;
import unnamed.ResultStatus;
import unnamed.ShopInfo;
import unnamed.ShopListResult;
import unnamed.WeShopOrderList;

/**
 * The generic screen: a title bar, a tab strip for a group's items, and a content area hosting the view
 * that the intent's extras or the action item choose.
 */
public class BaseActivity extends Activity {
    /** step of the tab indicator's slide, px */
    private static final int SLIDE_STEP = 12;

    /**
     * Public so hosted views can share one loader; the placeholder bitmap is decoded once in
     * onCreate for the same reason.
     */
    public ImageLoader imageLoader;
    public Bitmap placeholder;
    /**
     * Full display width in pixels; the tab width and the indicator's slide distances are derived
     * from it.
     */
    public int screenWidth;
    public ActionItem actionItem;
    public InnerItem innerItem;
    protected LayoutRelative content;
    private TextView titleView;
    private FrameLayout titleRight;
    private View refreshButton;
    private LinearLayout tabs;
    private LinearLayout tabList;
    private View indicator;
    /**
     * Index of the tab currently shown. It starts at 0, so the first tab counts as shown and
     * selecting it again does nothing.
     */
    private int selected;
    /**
     * True while the indicator slide runs; it is changed only through setAnimating, and selectItem
     * ignores every selection while it is set.
     */
    private boolean animating;
    private ActivityResultListener activityResultListener;
    private ResultListener resultListener;
    private BundleSaver bundleSaver;
    private MotionEventCallback motionEventCallback;
    private ActionCallback actionCallback;
    private RefreshCallback refreshCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        imageLoader = new ImageLoader();
        placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        titleView = (TextView) findViewById(R.id.base_title);
        titleRight = (FrameLayout) findViewById(R.id.base_title_right);
        refreshButton = findViewById(R.id.base_refresh);
        // The click goes straight to refreshCallback; setRefreshCallback hides the button whenever
        // that callback is null.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCallback.onReload();
            }
        });
        tabs = (LinearLayout) findViewById(R.id.base_tabs);
        tabList = (LinearLayout) findViewById(R.id.base_tab_list);
        indicator = findViewById(R.id.base_tab_indicator);
        content = (LayoutRelative) findViewById(R.id.base_content);
        // Touches on the content area go to BaseActivityTouchListener, which is given this
        // activity.
        content.setOnTouchListener(new BaseActivityTouchListener(this));

        Intent intent = getIntent();
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
        // Without an action item the title keeps whatever the layout gives it.
        if (actionItem != null) {
            setTitleText(actionItem.title);
        }
        // Tabs need all three: an InnerItem, its showTabs flag, and a group to list.
        if (innerItem != null && innerItem.showTabs && innerItem.group != null) {
            buildTabs();
        }
        // The content is created after the title is set, so a view that sets the title during its
        // own setup overrides the action item's title.
        View view = createContentView(intent);
        if (view != null) {
            // The view fills the whole content area; a null view leaves the area empty.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            content.addView(view);
        }
    }

    /** The view that the extras put by a task, or else the action item, ask for. */
    private View createContentView(Intent intent) {
        // Extras are checked in a fixed order and the first one present decides the view, so an
        // intent carrying two of them gets only the earlier one.
        if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            view.setup(this, actionItem, (ApiResult) intent.getSerializableExtra("ApiFormShowList"), 0);
            return view;
        }
        if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            view.bindData(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem,
                    (ShopListResult) intent.getSerializableExtra("ShopList"));
            return view;
        }
        if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            view.init(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
            return view;
        }
        if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setData(this, (DynamicPage) intent.getSerializableExtra("FriendDynamicList"));
            return view;
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.setData(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
            return view;
        }
        if (intent.hasExtra("OrderList")) {
            WeShopMyOrderView view = new WeShopMyOrderView(this);
            view.bindData(this, (WeShopOrderList) intent.getSerializableExtra("OrderList"));
            return view;
        }
        // With no known extra the action item alone decides, through ActionLauncher; with neither,
        // null is returned and the content stays empty.
        if (actionItem != null) {
            return ActionLauncher.createView(this, actionItem);
        }
        return null;
    }

    /** One label a group item, in the tab strip, and again in the title bar's list of tabs. */
    private void buildTabs() {
        // Each item index i becomes both a tab label and a drop-down entry, and both click
        // listeners are given the same i.
        ArrayList<ActionItem> items = innerItem.group.items;
        findViewById(R.id.base_tab_bar).setVisibility(View.VISIBLE);
        View menu = findViewById(R.id.base_tab_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drop-down list of tabs; hideMenus closes it again on every
                // selectItem call and through onViewTouched.
                tabList.setVisibility(tabList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        for (int i = 0; i < items.size(); i++) {
            BaseActivityLabelLayout label = new BaseActivityLabelLayout(this, this);
            label.label.setText(items.get(i).title);
            // The divider separates a label from the one before it, so the first label has none.
            label.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            label.setOnClickListener(new BaseActivityIndexClickListener(this, i));
            // Width 0 with weight 1 gives every label an equal share of the strip.
            tabs.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.group_item, tabList, false);
            entry.setText(items.get(i).title);
            entry.setTextColor(0xFF333333);
            entry.setOnClickListener(new BaseActivityTabListClickListener(this, i));
            tabList.addView(entry);
        }
        // The indicator is one tab wide, e.g. 720 px over 4 items gives 180 px, the same unit
        // selectItem slides it by.
        indicator.getLayoutParams().width = screenWidth / items.size();
    }

    /** Shows tab i: the indicator slides there and the item's screen fills the content area. */
    public void selectItem(int i, boolean animate) {
        hideMenus();
        // hideMenus runs even when the call is then ignored. Ignored are selections during a
        // slide, the tab already shown, and calls on an activity without an InnerItem.
        if (animating || i == selected || innerItem == null) {
            return;
        }
        // Signed distance in pixels: with 720 px and 4 tabs, going from tab 3 to tab 1 gives (1 -
        // 3) * 180 = -360, a slide to the left.
        int distance = (i - selected) * (screenWidth / innerItem.group.items.size());
        if (animate) {
            // The task receives the total distance and a step in the direction of travel; for the
            // example above that is 360 and -12.
            new BaseActivityProgressTask(this).execute(new Integer[]{Integer.valueOf(Math.abs(distance)),
                    Integer.valueOf(distance < 0 ? -SLIDE_STEP : SLIDE_STEP)});
        } else {
            // Without animation the indicator jumps the whole distance at once.
            moveBy(this, distance);
        }
        // The index is updated at once, even while an animated slide is still running, so the next
        // distance is measured from the new tab.
        selected = i;
        content.removeAllViews();
        // The old page's callbacks are dropped before the new page loads, so they receive no key,
        // touch, result, resume or save events meant for it; setRefreshCallback(null) also hides
        // the refresh button.
        activityResultListener = null;
        resultListener = null;
        bundleSaver = null;
        motionEventCallback = null;
        actionCallback = null;
        setRefreshCallback(null);
        ActionItem item = innerItem.group.items.get(i);
        setTitleText(item.title);
        // The item's screen is launched into the content area that was just emptied.
        ActionLauncher.launchWithFlag(this, item, "", innerItem, content);
    }

    public static void moveBy(BaseActivity activity, int delta) {
        // Adds to the current translation, so repeated calls accumulate: thirty calls of 12 px
        // move the indicator 360 px.
        activity.indicator.setTranslationX(activity.indicator.getTranslationX() + delta);
    }

    public static void setAnimating(BaseActivity activity, boolean value) {
        activity.animating = value;
    }

    public void onViewTouched() {
        hideMenus();
    }

    /** Closes the open menus: the list of tabs and the options menu. */
    public void hideMenus() {
        tabList.setVisibility(View.GONE);
        closeOptionsMenu();
    }

    public void showMessage(String message, ResultStatus status) {
        // Null and empty messages show nothing; the status argument is not used here.
        if (message != null && !message.equals("")) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleBar(String title, View right) {
        setTitleText(title);
        // The right-hand slot is always cleared first, so passing null removes the previous view.
        titleRight.removeAllViews();
        if (right != null) {
            titleRight.addView(right);
        }
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void setBundleSaver(BundleSaver saver) {
        bundleSaver = saver;
    }

    public void setMotionEventCallback(MotionEventCallback callback) {
        motionEventCallback = callback;
    }

    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    /** A hosted page that can reload gets the title bar's refresh button. */
    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
        refreshButton.setVisibility(callback == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever page registered last; with none, only the default handling runs.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (resultListener != null) {
            resultListener.onResult(keyCode);
        }
        // The listener only observes the key: the default handling always runs afterwards, so back
        // still works as usual.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page's own state is added to the bundle after the activity's.
        if (bundleSaver != null) {
            bundleSaver.saveState(outState);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (motionEventCallback != null) {
            // The callback sees every touch before any view does, and it cannot consume it.
            motionEventCallback.onMotionEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called each time the activity resumes, so a registered page can refresh its data when
        // the user comes back.
        if (actionCallback != null) {
            actionCallback.onRefresh();
        }
    }

    /** the hosted content reader's options menu */
    public ContentShowMenuController menuController;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With a controller, the controller fills the menu and returning true lets it show;
        // otherwise the default behaviour decides.
        if (menuController != null) {
            menuController.updateMenu(menu);
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /** A loaded content / person / weibo page: its title goes to the title bar. */
    public void showContentInfo(ContentPage page) {
        // A null or empty title keeps the current one.
        if (page != null && page.title != null && !page.title.equals("")) {
            setTitleText(page.title);
        }
    }

    /** paging of the list shown (nearby shops) */
    public Paging pageInfo;

    public void setPageInfo(Paging pageInfo) {
        this.pageInfo = pageInfo;
    }

    /** a hosted map list's map pauses and restores with the screen */
    @Override
    protected void onPause() {
        super.onPause();
        // Only the first child of the content area is checked; a map list anywhere else is not
        // paused.
        if (content.getChildAt(0) instanceof CListMapView) {
            ((CListMapView) content.getChildAt(0)).onPause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // As in onPause, only a map list that is the first child of the content area gets its
        // state back.
        if (content.getChildAt(0) instanceof CListMapView) {
            ((CListMapView) content.getChildAt(0)).restoreState(savedInstanceState);
        }
    }
}

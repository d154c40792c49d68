/*
 * Maps an ActionItem's type to a screen and opens it, in one of three ways. Types needing server
 * data first (forms, shop detail, orders, personal centre, nearby, friend dynamics) start a task
 * that is given the context, the item, a mode and an optional layout. Types with their own
 * activity start it through an Intent carrying the item's fields; BROWSER opens sourceId with
 * ACTION_VIEW. All other types are built by createView, either embedded straight into a given
 * layout inside a BaseActivity or started as BaseActivity with the item as an extra. showMessage
 * is the shared way to report a status.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;
import cn.zhui.client3173633.HtmlModeActivity;
import cn.zhui.client3173633.LoginActivity;
import cn.zhui.client3173633.MapCardActivity;
import cn.zhui.client3173633.MediaPlayerActivity;
import cn.zhui.client3173633.MyCouponActivity;
import cn.zhui.client3173633.OptionListActivity;
import cn.zhui.client3173633.PaylistActivity;
import cn.zhui.client3173633.PhoneGap;
import cn.zhui.client3173633.R;
import cn.zhui.client3173633.RegActivity;
import cn.zhui.client3173633.UserInfoActivity;
import cn.zhui.client3173633.WeShopPayActivity;
import cn.zhui.client3173633.main;
import cn.zhui.client3173633.component.LayoutRelative;
import cn.zhui.client3173633.view.CListMapView;
import cn.zhui.client3173633.view.CShakeView;
import cn.zhui.client3173633.view.CityPickerView;
import cn.zhui.client3173633.view.ContentShowView;
import cn.zhui.client3173633.view.InnerWebView;
import cn.zhui.client3173633.view.MListView;
import cn.zhui.client3173633.view.ModulePageView;
import cn.zhui.client3173633.view.PersonDetailPageView;
import cn.zhui.client3173633.view.WeShopAlbumView;
import cn.zhui.client3173633.view.WeShopCartView;
import cn.zhui.client3173633.view.WeShopCommentListView;
import cn.zhui.client3173633.view.WeShopDetailPageView;
import cn.zhui.client3173633.view.WeShopEvaluationView;
import cn.zhui.client3173633.view.WeShopFinishView;
import cn.zhui.client3173633.view.WeShopLoginView;
import cn.zhui.client3173633.view.WeShopLogisticView;
import cn.zhui.client3173633.view.WeShopMessageHistroyListView;
import cn.zhui.client3173633.view.WeShopOrderDetailPage;
import cn.zhui.client3173633.view.WeShopOrderSubmitView;
import cn.zhui.client3173633.view.WeShopReceiverAddressAddView;
import cn.zhui.client3173633.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3173633.view.WeShopShopHomeView;
import cn.zhui.client3173633.view.WeShopUserInfoView;
import cn.zhui.client3173633.view.WeiboDetailPageView;

/**
 * Opens the screen of an action item: the one dispatch map of the app (stubs/README.md lists it).
 */
public final class ActionLauncher {
    // types that run a task first
    public static final int FORM = 10;
    public static final int FORM_WITH_LOGIN = 260;
    public static final int SHOP_DETAIL = 281;
    public static final int MY_ORDERS = 232;
    /**
     * Outside the 2xx range but still a task type.
     */
    public static final int PERSONAL_CENTER = 200009;
    public static final int NEARBY = 290;
    public static final int FRIEND_DYNAMIC = 291;
    // types that BaseActivity hosts by the item alone
    public static final int ADDRESS_EDIT = 213;
    public static final int ORDER_SUBMIT = 230;
    public static final int CART = 241;
    public static final int LOGISTICS = 244;
    public static final int EVALUATION = 245;
    public static final int MESSAGES = 250;
    public static final int CONTENT = 300;
    public static final int LIST = 301;
    public static final int MODULE = 302;
    public static final int PERSON = 303;
    public static final int WEIBO_DETAIL = 304;
    public static final int GOODS_DETAIL = 305;
    public static final int SHOP_HOME = 306;
    public static final int COMMENTS = 307;
    public static final int ORDER_DETAIL = 308;
    public static final int FINISH = 309;
    public static final int SHOP_LOGIN = 310;
    public static final int USER_INFO = 311;
    public static final int ADDRESSES = 312;
    public static final int MAP_LIST = 313;
    public static final int SHAKE = 314;
    public static final int WEB = 315;
    /**
     * Despite the large numbers, these two are built by createView like the 3xx types.
     */
    public static final int CITY_PICKER = 200005;
    public static final int PICTURE_PICKER = 200007;
    // types that open an activity of their own
    public static final int LOGIN = 400;
    public static final int REGISTER = 401;
    public static final int COUPONS = 402;
    public static final int WESHOP_PAY = 403;
    public static final int PAY_LIST = 404;
    public static final int MEDIA = 405;
    public static final int MAP_CARD = 406;
    public static final int OPTIONS = 407;
    public static final int ACCOUNT_INFO = 408;
    public static final int AD_PAGE = 409;
    public static final int HTML_MODE = 410;
    public static final int BROWSER = 411;

    /**
     * Only static methods; no instances are made.
     */
    private ActionLauncher() {
    }

    /**
     * No extra parameter and no layout, so the screen is always started, never embedded.
     */
    public static void launch(Context context, ActionItem item, InnerItem innerItem) {
        launchWithFlag(context, item, "", innerItem, null);
    }

    /**
     * Opens item. extraParam is appended to the item's query; with a layout the screen is embedded in it
     * (a tab of BaseActivity) instead of started.
     */
    public static void launchWithFlag(Context context, ActionItem item, String extraParam, InnerItem innerItem, LayoutRelative layout) {
        // 0 for a screen started on its own, -1 for one embedded in layout; handed to the tasks
        // unchanged.
        int mode = layout == null ? 0 : -1;
        // Full-size params, used only when a view ends up in layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        switch (item.type) {
        case FORM:
        case FORM_WITH_LOGIN:
            new ActionTask(context, item, extraParam, 0, mode, innerItem, layout, lp).execute();
            return;
        case SHOP_DETAIL:
            // sourceId must be a decimal integer; otherwise parseInt throws NumberFormatException
            // and nothing opens.
            new ShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, layout, lp).execute();
            return;
        case MY_ORDERS:
            new RequestTask(context, item, mode, innerItem, layout, lp).execute();
            return;
        case PERSONAL_CENTER:
            new LoadHomePageTask(context, item, mode, innerItem, layout, lp).execute();
            return;
        case NEARBY:
            // Starts from an empty list at page 1.
            new ShopListTask(context, item, mode, new ArrayList(), 1, innerItem, layout, lp).execute();
            return;
        case FRIEND_DYNAMIC:
            new FriendDynamicLoadTask(context, item, mode, innerItem, layout, lp).execute();
            return;
        default:
            break;
        }
        // Null for every type without an activity of its own, including BROWSER and every view
        // type.
        Class<?> target = activityFor(item.type);
        if (target == null && item.type == BROWSER) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceId)));
            return;
        }
        // Embedding needs both a layout and a BaseActivity; an unknown type here makes createView
        // throw IllegalArgumentException.
        if (target == null && layout != null && context instanceof BaseActivity) {
            View view = createView((BaseActivity) context, item);
            view.setLayoutParams(lp);
            layout.addView(view);
            return;
        }
        // Types without their own activity fall back to BaseActivity, which builds the view from
        // the ActionItem extra.
        Intent intent = new Intent(context, target == null ? BaseActivity.class : target);
        intent.putExtra("ActionItem", item);
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.sourceId);
        // Joined with no separator: "id=5" plus "&p=2" gives "id=5&p=2", so the caller supplies
        // the "&".
        intent.putExtra("ActionParam", item.actionParam + extraParam);
        intent.putExtra("InnerItem", innerItem);
        intent.putExtra("url", item.sourceId);
        // Only a launch from main adds the group; from any other context the extra is absent.
        if (item.type == AD_PAGE && context instanceof main) {
            // the ad splash is the app configuration's popup group
            intent.putExtra("AdGroup", main.getConfig((main) context).group);
        }
        // The started screen keeps no history entry, so leaving it finishes it.
        if (!item.keepInStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        context.startActivity(intent);
    }

    private static Class<?> activityFor(int type) {
        switch (type) {
        case LOGIN: return LoginActivity.class;
        case REGISTER: return RegActivity.class;
        case COUPONS: return MyCouponActivity.class;
        case WESHOP_PAY: return WeShopPayActivity.class;
        case PAY_LIST: return PaylistActivity.class;
        case MEDIA: return MediaPlayerActivity.class;
        case MAP_CARD: return MapCardActivity.class;
        case OPTIONS: return OptionListActivity.class;
        case ACCOUNT_INFO: return UserInfoActivity.class;
        case AD_PAGE: return PhoneGap.class;
        case HTML_MODE: return HtmlModeActivity.class;
        default: return null;
        }
    }

    /** The view BaseActivity hosts for an item that no task prepares. */
    public static View createView(BaseActivity activity, ActionItem item) {
        switch (item.type) {
        case ADDRESS_EDIT: return new WeShopReceiverAddressAddView(activity);
        case ORDER_SUBMIT: return new WeShopOrderSubmitView(activity);
        case CART: return new WeShopCartView(activity);
        case LOGISTICS: return new WeShopLogisticView(activity);
        case EVALUATION: return new WeShopEvaluationView(activity);
        case GOODS_DETAIL: return new WeShopDetailPageView(activity);
        case SHOP_HOME: return new WeShopShopHomeView(activity);
        case COMMENTS: return new WeShopCommentListView(activity);
        case ORDER_DETAIL: return new WeShopOrderDetailPage(activity);
        case FINISH: return new WeShopFinishView(activity);
        case SHOP_LOGIN: return new WeShopLoginView(activity);
        case USER_INFO: return new WeShopUserInfoView(activity);
        case ADDRESSES: return new WeShopReceiverAddressDetailView(activity);
        case MAP_LIST: return new CListMapView(activity);
        case SHAKE: return new CShakeView(activity);
        case CITY_PICKER: return new CityPickerView(activity);
        case PICTURE_PICKER: return new WeShopAlbumView(activity);
        case MESSAGES:
            WeShopMessageHistroyListView messages = new WeShopMessageHistroyListView(activity);
            messages.setData(activity, new UserInfo(item.actionParam));
            return messages;
        case CONTENT:
            ContentShowView content = new ContentShowView(activity);
            content.setup(activity, item);
            return content;
        case LIST:
            MListView list = new MListView(activity);
            list.setup(activity, item);
            return list;
        case MODULE:
            ModulePageView module = new ModulePageView(activity);
            module.setup(activity, item);
            return module;
        case PERSON:
            PersonDetailPageView person = new PersonDetailPageView(activity);
            person.setup(activity, item);
            return person;
        case WEIBO_DETAIL:
            WeiboDetailPageView weibo = new WeiboDetailPageView(activity);
            weibo.setup(activity, item);
            return weibo;
        case WEB:
            InnerWebView web = new InnerWebView(activity);
            web.setup(activity, item);
            return web;
        // Task, activity and BROWSER types all end here, so callers must only pass view types.
        default: throw new IllegalArgumentException("No screen for action type " + item.type);
        }
    }

    /**
     * Shows a message in a dialog; when the status offers actions, they are the dialog's choices. May be
     * called from any thread.
     */
    public static void showMessage(final Activity activity, final String message, final ResultStatus status) {
        // Posting to the main looper means the dialog is built on the UI thread, whichever thread
        // calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // By the time the post runs the activity may be closing, and a dialog can't be
                // attached to it then.
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon)
                        .setTitle(R.string.dialog);
                // When there are actions, their titles become the choices and the message is not
                // shown; choice i stands for status.actions.get(i).
                if (status != null && status.actions.size() > 0) {
                    String[] titles = new String[status.actions.size()];
                    for (int i = 0; i < titles.length; i++) {
                        titles[i] = status.actions.get(i).title;
                    }
                    builder.setItems(titles, new StatusActionClickListener(activity, status));
                } else {
                    builder.setMessage(message);
                }
                // The yes button only closes the dialog.
                builder.setPositiveButton(R.string.yes, null).show();
            }
        });
    }
}

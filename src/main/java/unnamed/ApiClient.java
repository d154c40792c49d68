/*
 * Builds server URLs for the app's screens, sends them through HttpClient and wraps each JSON
 * answer in a result type such as ContentPage or ReplyListResult. Every URL starts from
 * ServerConfig.getServerUrl, adds the endpoint path with ServerConfig.pageExtension and the call's
 * own query pairs, and ends with ServerConfig.getCommonParams, so the common pairs always come
 * last. Free-text values go through encode, while query tails passed in by callers are appended as
 * given. parseUrl runs getGroupItems on its own thread, and the dialog helpers create views, so
 * they need the UI thread. Several methods only forward to FormClient or OrderApi.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.zhui.client3173633.BaseActivity;

/**
 * Server calls and helpers shared by the screens.
 */
public final class ApiClient {
    static final String TAG = "ZhuiDebug";
    /** scheme of the app's links in web pages: zhui://action/<index>, zhui://actiongroup/<id> */
    static final String APP_SCHEME = "zhui://";

    private ApiClient() {
    }

    /**
     * Reads an app link. "actionitems:<groupId>" acts at once: it fetches the group's items and opens the
     * first with the group attached (or alone when it has one).
     */
    public static UrlAction parseUrl(Context context, String url) {
        if (url.startsWith(APP_SCHEME + "action/")) {
            return new UrlAction(ItemType.ACTION, url.substring((APP_SCHEME + "action/").length()), false);
        }
        if (url.startsWith(APP_SCHEME + "actiongroup/")) {
            return new UrlAction(ItemType.ACTIONGROUP, url.substring((APP_SCHEME + "actiongroup/").length()), false);
        }
        // The loader gets its own thread, so the method returns at once with a LINK holding the
        // whole url. Unlike the plain link below, its third argument is false.
        if (url.startsWith("actionitems:")) {
            new Thread(new GroupItemsLoader(context, url.substring("actionitems:".length()))).start();
            return new UrlAction(ItemType.LINK, url, false);
        }
        // Any other url, including http ones, becomes a LINK with true as its third argument.
        return new UrlAction(ItemType.LINK, url, true);
    }

    /** the items of action group groupId */
    static ActionGroup getGroupItems(Context context, String groupId) throws Exception {
        // The groupId is appended without encoding. The call passes 0 and false, the same
        // arguments most calls here use, rather than the cache values loadContentInfo derives from
        // an item.
        JsonResponse response = HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/app/ActionItems."
                + ServerConfig.pageExtension + "?ID=" + groupId + ServerConfig.getCommonParams(context), 0, false, false);
        // A failed status becomes an Exception that carries only the server's message.
        ResultStatus status = new ResultStatus(response.getObject("StatusInfo"));
        if (!status.success) {
            throw new Exception(status.message);
        }
        ActionGroup group = new ActionGroup();
        // A non-numeric groupId makes parseInt throw NumberFormatException here, after the request
        // has already been sent.
        group.id = Integer.parseInt(groupId);
        group.items = ActionItem.listFromJson(response.getArray("Items"));
        return group;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    /** Makes a relative image URL absolute and asks for the size when one is given. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        // A null url yields null, so callers can pass a missing image straight through.
        if (url == null) {
            return null;
        }
        // Only the "http" prefix is tested, so "https" URLs also count as absolute; anything else,
        // such as "/img/a.jpg", is put after the server root.
        String full = url.startsWith("http") ? url : ServerConfig.getServerUrl(context, "") + url;
        // Both sizes must be positive, and a zero in either leaves the URL unchanged. For example,
        // "/a.jpg" with 80 and 80 becomes "<server>/a.jpg?w=80&h=80", while "/a.jpg?x=1" gets
        // "&w=80&h=80" instead.
        if (width > 0 && height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return full;
    }

    public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
        // The dialog is indeterminate (the true argument), so it shows a spinner rather than a
        // percentage.
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    // load a server form (see FormClient)
    public static ApiResult request(Context context, int zid, int actionId, String sourceId, String actionParam, ActionItem item, boolean flag) throws Exception {
        return FormClient.load(context, zid, actionId, sourceId, actionParam, item);
    }

    // submit a form
    public static ApiResult runAction(Context context, int zid, int actionId, String sourceId, String data, FormParams params, boolean flag) throws Exception {
        return FormClient.submit(context, zid, actionId, sourceId, data, params);
    }

    /**
     * One page of nearby shops (districtId 0 = all, keyword "" = any). The server picks "nearby" from the
     * location in the common params.
     */
    public static ShopListResult fetchShopList(Context context, int districtId, String keyword, int page, int pageSize)
            throws Exception {
        // keyword goes through encode, so null is sent as an empty value; the numbers are written
        // in decimal. The fourth request argument is true here, as in getFriendDynamics and
        // getMessageHistory, while most other calls pass false.
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/wsloclist." + ServerConfig.pageExtension
                + "?districtId=" + districtId + "&keywords=" + encode(keyword)
                + "&CurrentPage=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context);
        return new ShopListResult(HttpClient.request(context, url, 0, true, false));
    }

    /**
     * One page of a content (also person / weibo detail) page: GET /content/WsContent.aspx?ZID=&ActionID=
     * &SourceID=&ActionParam=&CurrentPage=&NoOptimize=0|1&NavID=&Refresh=0|1&ScreenWidth=. See ContentPage.
     */
    public static ContentPage loadContentInfo(Context context, int zid, int actionId, String sourceId,
            String actionParam, int page, int noOptimize, String navId, String refresh, int screenWidth,
            ActionItem item, boolean noCache) throws Exception {
        // When an item is given, its domain is passed to getServerUrl to choose the server;
        // without one, "" is passed, as every other call here does.
        String url = ServerConfig.getServerUrl(context, item == null ? "" : item.domain) + "/content/WsContent."
                + ServerConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
                + encode(sourceId) + "&ActionParam=" + encode(actionParam) + "&CurrentPage=" + page
                + "&NoOptimize=" + noOptimize + "&NavID=" + encode(navId) + "&Refresh=" + encode(refresh)
                + "&ScreenWidth=" + screenWidth + ServerConfig.getCommonParams(context);
        // The cache arguments follow the item and noCache. For example, cacheTime 300 with noCache
        // false gives (300, true), cacheTime -1 gives (-1, false), noCache true always gives
        // false, and no item gives (0, true) unless noCache is set.
        int cacheTime = item == null ? 0 : item.cacheTime;
        return new ContentPage(HttpClient.request(context, url, cacheTime, !noCache && cacheTime >= 0, false));
    }

    /** One page of a weibo post's replies (second = list 2): GET /weibo/WsReplyList.aspx?WeiboID=&ListType=1|2&CurrentPage=&PageSize=20. */
    public static WeiboReplyPage fetchWeiboDetail(Context context, String weiboId, int page, boolean second)
            throws Exception {
        // second picks ListType 2, otherwise 1. The page size is fixed at 20, so callers choose
        // only the page number.
        String url = ServerConfig.getServerUrl(context, "") + "/weibo/WsReplyList." + ServerConfig.pageExtension
                + "?WeiboID=" + encode(weiboId) + "&ListType=" + (second ? 2 : 1) + "&CurrentPage=" + page + "&PageSize=20"
                + ServerConfig.getCommonParams(context);
        return new WeiboReplyPage(HttpClient.request(context, url, 0, false, false));
    }

    /** A module page: GET /module/WsModule.aspx?ModuleID=&Param=. See ModuleResult. */
    public static ModuleResult loadModule(Context context, int moduleId, String param) throws Exception {
        String url = ServerConfig.getServerUrl(context, "") + "/module/WsModule." + ServerConfig.pageExtension
                + "?ModuleID=" + moduleId + "&Param=" + encode(param) + ServerConfig.getCommonParams(context);
        return new ModuleResult(HttpClient.request(context, url, 0, false, false));
    }

    /** One page of a plain list: GET /list/WsList.aspx?CurrentPage=&PageSize=<query tail>. See ListResult. */
    public static ListResult loadList(Context context, String query, int page, int pageSize) throws Exception {
        // query is appended as is, so it must start with "&" itself, and null adds nothing. For
        // example, "&ListID=3" yields "...&PageSize=10&ListID=3" followed by the common params.
        String url = ServerConfig.getServerUrl(context, "") + "/list/WsList." + ServerConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + (query == null ? "" : query)
                + ServerConfig.getCommonParams(context);
        return new ListResult(HttpClient.request(context, url, 0, false, false));
    }

    /** s URL-encoded as UTF-8; null as "" */
    public static String encode(String s) {
        // For example, "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8, and the
        // checked exception is rewrapped as unchecked so callers need not catch it.
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes reply replyId (only the author's own). */
    public static ResultStatus deleteReply(Context context, long replyId) throws Exception {
        // The id is written in decimal, and only the StatusInfo object of the answer is read.
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/reply/WsReplyDelete." + ServerConfig.pageExtension
                + "?ReplyID=" + replyId + ServerConfig.getCommonParams(context);
        return new ResultStatus(HttpClient.request(context, url, 0, false, false).getObject("StatusInfo"));
    }

    /** One page of replies; query is "&<target>=<id>&<related>=<id>", plus "&self=1" for the caller's own. */
    public static ReplyListResult getReplyList(Context context, String query, int page, int pageSize) throws Exception {
        // query is neither checked nor encoded, so it must begin with "&" and carry values that
        // are already encoded.
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/reply/WsReplyList." + ServerConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + query + ServerConfig.getCommonParams(context);
        return new ReplyListResult(HttpClient.request(context, url, 0, false, false));
    }

    /**
     * Posts a reply to targetId (replyId/rootId: the reply answered, 0 = none). picIds ("id1,id2,") and
     * orderParams (query pairs of an order) are set for a review.
     */
    public static ReplyPostResult postReply(Context context, long targetId, String content, long replyId, long rootId,
            long relatedId, String picIds, String orderParams) throws Exception {
        // orderParams is made to start with "&": null or "" adds nothing, "OrderID=5" becomes
        // "&OrderID=5", and "&OrderID=5" is kept as it is.
        String extra = orderParams == null || orderParams.equals("") ? ""
                : (orderParams.startsWith("&") ? orderParams : "&" + orderParams);
        // content and picIds go through encode, so null in either is sent as an empty value; the
        // numeric ids are sent as given, with 0 meaning none.
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/reply/WsReplyPost." + ServerConfig.pageExtension
                + "?TargetID=" + targetId + "&RelatedID=" + relatedId + "&ReplyID=" + replyId + "&RootID=" + rootId
                + "&Content=" + encode(content)
                + "&PicIds=" + encode(picIds) + extra
                + ServerConfig.getCommonParams(context);
        return new ReplyPostResult(HttpClient.request(context, url, 0, false, false));
    }

    /** A review: a reply with pictures for the order in orderParams. */
    public static ReplyPostResult submitEvaluation(Context context, long targetId, String content, long replyId, long rootId,
            long relatedId, String picIds, String orderParams) throws Exception {
        // Sends exactly the request postReply sends, with the same arguments.
        return postReply(context, targetId, content, replyId, rootId, relatedId, picIds, orderParams);
    }

    /** One page of the friends' activity feed; the user is the session's (common params). */
    public static DynamicPage getFriendDynamics(Context context, int page, int pageSize) throws Exception {
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/user/WsFriendDynamicList." + ServerConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context);
        return new DynamicPage(HttpClient.request(context, url, 0, true, false));
    }

    /** One page of the conversation named by params ("UserID=123"); page 1 is the newest. */
    public static MessageHistoryResult getMessageHistory(Context context, String params, int page, int pageSize) throws Exception {
        // params follows "?" directly and is not encoded, so it must be ready-made pairs such as
        // "UserID=123" without a leading "&".
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/user/WsMsgList." + ServerConfig.pageExtension
                + "?" + params + "&CurrentPage=" + page + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context);
        return new MessageHistoryResult(HttpClient.request(context, url, 0, true, false));
    }

    /**
     * The personal centre page: GET /weshop/user/WsUserHome.aspx?CurrentPage=&PageSize=<actionParam>
     * (e.g. "&hpUid=7"). See HomePageResult.
     */
    public static HomePageResult getHomePage(Context context, String actionParam, int page, int pageSize) throws Exception {
        // null is treated as empty, and "&" is added only when it is missing. "hpUid=7" and
        // "&hpUid=7" both give "&hpUid=7", and "" adds nothing.
        String param = actionParam == null ? "" : actionParam;
        String url = ServerConfig.getServerUrl(context, "") + "/weshop/user/WsUserHome." + ServerConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize
                + (param.length() == 0 || param.startsWith("&") ? param : "&" + param)
                + ServerConfig.getCommonParams(context);
        return new HomePageResult(HttpClient.request(context, url, 0, false, false));
    }

    public static CityListResult loadCityList(BaseActivity activity, int level) throws Exception {
        return OrderApi.loadCityList(activity, level);
    }

    public static ResultStatus updateReceiverInfo(BaseActivity activity, ReceiverInfo info) throws Exception {
        return OrderApi.updateReceiverInfo(activity, info);
    }

    /** logistics trace of one parcel (tab) */
    public static LogisticData getLogistics(Context context, String actionParam) throws Exception {
        return OrderApi.getLogistics(context, actionParam);
    }

    public static String getImageUrl(Context context, String url, int size) {
        // The same size is used for width and height, so a size of 0 or less leaves the URL
        // without w and h.
        return buildImageUrl(context, url, size, size);
    }

    /** an alert with an OK button; call on the UI thread */
    public static void showAlert(Activity activity, String title, String message, int iconResId) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(iconResId).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}

package cn.zhui.client3173633.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import unnamed.FooterView;
import unnamed.XListRefreshListener;

/**
 * List with pull-down refresh and pull-up / footer-tap "load more".
 */
public class XListView extends ListView {
    /** The owners' callbacks. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // FooterView status codes
    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_READY = 1;
    private static final int FOOTER_LOADING = 2;
    private static final int FOOTER_NORMAL = 3;
    // pull distance (px) that triggers refresh / load more
    private static final int PULL_LOAD_DELTA = 50;
    private static final float OFFSET_RADIO = 1.8f;

    /** Set by the owners' loaders: true once the last page is loaded (current page == page count). */
    public boolean hasMore;

    private IXListViewListener listener;
    private FooterView footer;
    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private int headerHeight;
    private int refreshHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setFooterDividersEnabled(false);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText(R.string.xlistview_header_hint_normal);
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        header.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        footer = new FooterView(this, context);
        footer.setOnClickListener(new XListRefreshListener(this));
        addFooterView(footer, null, false);
        footer.setStatus(FOOTER_NORMAL);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            footer.showContent();
            footer.setStatus(hasMore ? FOOTER_HIDDEN : FOOTER_NORMAL);
        } else {
            footer.hideContent();
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setBottomMargin(0);
        footer.setStatus(hasMore ? FOOTER_HIDDEN : FOOTER_NORMAL);
    }

    /** Footer tap: start loading the next page unless the last page is loaded. */
    public void startRefresh() {
        if (!pullLoadEnabled || loadingMore || hasMore) {
            return;
        }
        loadingMore = true;
        footer.setStatus(FOOTER_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void startPullRefresh() {
        refreshing = true;
        headerHint.setText(R.string.xlistview_header_hint_loading);
        setHeaderHeight(refreshHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = headerHeight;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                    && (headerHeight > 0 || dy > 0)) {
                setHeaderHeight(headerHeight + (int) (dy / OFFSET_RADIO));
                headerHint.setText(headerHeight > refreshHeight ? R.string.xlistview_header_hint_ready
                        : R.string.xlistview_header_hint_normal);
            } else if (pullLoadEnabled && !loadingMore && !hasMore
                    && getLastVisiblePosition() == getCount() - 1
                    && (footer.getBottomMargin() > 0 || dy < 0)) {
                int margin = footer.getBottomMargin() - (int) (dy / OFFSET_RADIO);
                footer.setBottomMargin(Math.max(0, margin));
                footer.setStatus(margin > PULL_LOAD_DELTA ? FOOTER_READY : FOOTER_NORMAL);
            }
            break;
        default:
            lastY = -1;
            if (headerHeight > 0 && !refreshing) {
                if (pullRefreshEnabled && headerHeight > refreshHeight) {
                    startPullRefresh();
                } else {
                    setHeaderHeight(0);
                }
            }
            if (footer.getBottomMargin() > 0) {
                boolean load = footer.getBottomMargin() > PULL_LOAD_DELTA;
                footer.setBottomMargin(0);
                if (load) {
                    startRefresh();
                } else if (!loadingMore) {
                    footer.setStatus(hasMore ? FOOTER_HIDDEN : FOOTER_NORMAL);
                }
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}

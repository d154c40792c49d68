/*
 * Scroll listener that records the latest scroll state for adapters to query and forwards each
 * scroll position to an optional OnLazyScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Keeps the list's last scroll state (0 idle, 1 touch, 2 fling) and hands scrolls on.
 */
public class LazyLoadScrollListener implements AbsListView.OnScrollListener {
	private OnLazyScrollListener listener;
	/**
	 * Stays 0 (idle) until the first state change arrives.
	 */
	private int scrollState;

	public LazyLoadScrollListener(OnLazyScrollListener listener) {
		this.listener = listener;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A null listener is allowed; only the state is tracked then.
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

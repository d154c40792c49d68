/*
 * Callback receiving, per scroll, the first visible position, visible count and total count.
 */
package unnamed;

/**
 * Told of every scroll of a list watched by a LazyLoadScrollListener.
 */
public interface OnLazyScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

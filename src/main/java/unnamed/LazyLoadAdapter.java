/*
 * Base list adapter holding the activity, the shared scroll listener and the row list for
 * subclasses. getView only delegates to the abstract bindView, which builds or reuses the row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;

/**
 * Adapter of a list that loads its row images itself; subclasses build rows in bindView.
 */
public abstract class LazyLoadAdapter extends BaseAdapter {
	protected BaseActivity activity;
	/**
	 * Shared with the list, so subclasses can read the current scroll state when deciding to load
	 * row images.
	 */
	protected LazyLoadScrollListener scrollListener;
	protected ArrayList items;

	public LazyLoadAdapter(BaseActivity activity, LazyLoadScrollListener scrollListener, ArrayList items) {
		this.activity = activity;
		this.scrollListener = scrollListener;
		this.items = items;
	}

	protected abstract View bindView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}
}

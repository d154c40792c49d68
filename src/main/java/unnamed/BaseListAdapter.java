/*
 * Base for the server list adapters. It stores context, config and rows for subclasses, and
 * getView passes every call unchanged to getItemView, so subclasses build the rows. getCount,
 * getItem and getItemId are still left to each subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter base of the server lists: getView hands each row to getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected ListAdapterConfig config;
    protected List rows;

    public BaseListAdapter(Context context, ListAdapterConfig config, List rows) {
        this.context = context;
        this.config = config;
        this.rows = rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

/*
 * List adapter over a mixed list of WeiboCommentItem replies and the LoadMoreItem that the
 * constructor adds first, so the list is never empty. Each row is a padded TextView: a reply shows
 * the nick in bold, then the content, then the time in small type, and the load-more entry shows
 * its label.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a reply list: WeiboCommentItem rows and a trailing LoadMoreItem row.
 */
public class WeiboReplyAdapter extends BaseAdapter {
    /**
     * Entries other than WeiboCommentItem must be LoadMoreItem, or getView throws
     * ClassCastException.
     */
    public List items = new ArrayList();
    private Context context;

    public WeiboReplyAdapter(Context context, String loadMoreLabel) {
        this.context = context;
        items.add(new LoadMoreItem(loadMoreLabel));
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp in pixels: at density 2.0 the padding is 16 pixels on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        Object item = items.get(position);
        if (item instanceof WeiboCommentItem) {
            WeiboCommentItem reply = (WeiboCommentItem) item;
            // Nick and time are escaped, so they show as typed; content goes in as HTML, so its
            // tags take effect.
            row.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(reply.nick) + "</b> " + reply.content
                    + "<br/><small>" + TextUtils.htmlEncode(reply.time) + "</small>"));
        } else {
            row.setText(((LoadMoreItem) item).label);
        }
        return row;
    }
}

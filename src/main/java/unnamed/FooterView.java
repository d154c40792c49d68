/*
 * Footer row for an XListView, inflated from xlistview_footer, whose hint text, arrow and content
 * height are switched by the list. setStatus chooses which of the hint and arrow show,
 * setBottomMargin and getBottomMargin let the list stretch the footer by a margin, and hideContent
 * and showContent collapse the content to zero height or restore it to wrap_content.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3173633.R;
import cn.zhui.client3173633.component.XListView;

public final class FooterView extends LinearLayout {
    private Context context;
    private View contentView;
    private View arrowView;
    private TextView statusText;
    public FooterView(XListView host, Context context) {
        super(context);
        this.context = context;
        LinearLayout layout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        this.addView(layout);
        layout.setLayoutParams(new LayoutParams(-1, -2));
        this.contentView = layout.findViewById(R.id.xlistview_footer_content);
        this.arrowView = layout.findViewById(R.id.xlistview_footer_arrow);
        this.statusText = (TextView)layout.findViewById(R.id.xlistview_footer_hint_textview);
    }

    /**
     * Both views start INVISIBLE, so each status turns on only what it needs. 1 shows the ready
     * hint, 2 shows the arrow and leaves the hint text as it was, 0 removes both from layout with
     * GONE, and any other value shows the normal hint.
     */
    public final void setStatus(int status) {
        this.statusText.setVisibility(View.INVISIBLE);
        this.arrowView.setVisibility(View.INVISIBLE);
        if (status == 1) {
            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.xlistview_footer_hint_ready);
        } else if (status == 2) {
            this.arrowView.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
        } else if (status == 0) {
            this.statusText.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.GONE);
        } else {
            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.xlistview_footer_hint_normal);
        }

    }

    public final void setBottomMargin(int bottomMargin) {
        // Negative margins are ignored, so a value below zero leaves the footer unchanged.
        if (bottomMargin >= 0) {
            LayoutParams layoutParams = (LayoutParams)this.contentView.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            this.contentView.setLayoutParams(layoutParams);
        }
    }

    public final int getBottomMargin() {
        return ((LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
    }

    public final void hideContent() {
        LayoutParams layoutParams = (LayoutParams)this.contentView.getLayoutParams();
        layoutParams.height = 0;
        this.contentView.setLayoutParams(layoutParams);
    }

    public final void showContent() {
        LayoutParams layoutParams = (LayoutParams)this.contentView.getLayoutParams();
        layoutParams.height = -2;
        this.contentView.setLayoutParams(layoutParams);
    }
}

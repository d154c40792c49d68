package cn.zhui.client3173633.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3173633.BaseActivity;

/**
 * A grid of thumbnails, three a row, nine at most.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageResource(BaseActivity activity, ArrayList<String> urls) {
        removeAllViews();
        int size = activity.screenWidth / 4;
        LinearLayout row = null;
        for (int i = 0; i < urls.size() && i < 9; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(2, 2, 2, 2);
            row.addView(image, lp);
            activity.imageLoader.display(activity, urls.get(i), image, activity.placeholder, size, size, "", 0);
        }
    }
}

package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3173633.PhoneGap;

final class AdViewRunnable implements Runnable {
    final AdRunnable owner;

    AdViewRunnable(AdRunnable adRunnable) {
        this.owner = adRunnable;
    }

    public final void run() {
        this.owner.phoneGap.setContentView(PhoneGap.b(this.owner.phoneGap));
        this.owner.phoneGap.c = new LinearLayout(this.owner.phoneGap);
        this.owner.phoneGap.c.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.owner.phoneGap.c.setGravity(17);
        this.owner.phoneGap.c.setOrientation(1);
        this.owner.phoneGap.c.setBackgroundColor(this.owner.phoneGap.b.bgColor);
        if (this.owner.phoneGap.b.touchClose) {
            this.owner.phoneGap.c.setOnTouchListener(new AdTouchListener(this));
        }
        switch (this.owner.phoneGap.b.type) {
            case 0:
            case 1:
                this.owner.phoneGap.d = new ImageView(this.owner.phoneGap);
                this.owner.phoneGap.d.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                this.owner.phoneGap.c.addView(this.owner.phoneGap.d);
                PhoneGap.d(this.owner.phoneGap).addView(this.owner.phoneGap.c);
                new AdImageLoadTask(this.owner.phoneGap, this.owner.phoneGap, this.owner.phoneGap.d, this.owner.phoneGap.b.items).execute(new String[]{this.owner.phoneGap.b.imageUrl});
                return;
            default:
                PhoneGap.b().countDown(); // no image: let AdRunnable go on
                return;
        }
    }
}

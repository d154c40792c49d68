/*
 * Drives a MyScrollViewTo animation from handler messages. While the offset is non-zero and the
 * view is scrolling, each message passes the step to setOffset, scrolls to the offset and posts
 * the next message 5 ms later. The loop stops once the offset is zero or the scrolling flag is
 * cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3173633.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
    private MyScrollViewTo scrollView;

    public ScrollHandler(MyScrollViewTo scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (MyScrollViewTo.getOffset(this.scrollView) != 0 && MyScrollViewTo.isScrolling(this.scrollView)) {
            MyScrollViewTo.setOffset(this.scrollView, MyScrollViewTo.getStep(this.scrollView));
            // When step and offset have opposite signs, speed is set to 0 before the scroll.
            if (MyScrollViewTo.getStep(this.scrollView) < 0 && MyScrollViewTo.getOffset(this.scrollView) > 0 || MyScrollViewTo.getStep(this.scrollView) > 0 && MyScrollViewTo.getOffset(this.scrollView) < 0) {
                MyScrollViewTo.setSpeed(this.scrollView, 0);
            }

            MyScrollViewTo.getScrollView(this.scrollView).scrollTo(0, MyScrollViewTo.getOffset(this.scrollView));
            this.sendEmptyMessageDelayed(0, 5L);
        }
    }
}

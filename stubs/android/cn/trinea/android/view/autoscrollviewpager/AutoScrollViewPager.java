/*
 * Small replacement for AutoScrollViewPager (not served): a ViewPager that, after startAutoScroll,
 * moves to the next page every setInterval milliseconds, wrapping to the first page when
 * setCycle(true) and stopping at the last page otherwise.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * In this stub, touching the pager does not pause auto scrolling, unlike the library's pager,
 * which stops scrolling on touch by default.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = false;
    private boolean scrolling = false;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || getAdapter() == null) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= getAdapter().getCount()) {
                if (!cycle) {
                    scrolling = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(scroll, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}

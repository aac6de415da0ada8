/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry here
 * serves: shows one added page at a time and moves to the next every setScrollTimeInSec seconds.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    private final List<SliderView> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showNext = this::showNext;
    private IndicatorAnimations indicatorAnimation = IndicatorAnimations.THIN_WORM;
    private long scrollTimeMillis = 2000;
    private int current;

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is only stored: this stub draws no page indicator and its pages cannot be swiped,
     * unlike the library's slider, which shows an indicator animated this way and lets the user
     * swipe between pages.
     */
    public void setIndicatorAnimation(IndicatorAnimations indicatorAnimation) {
        this.indicatorAnimation = indicatorAnimation;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
        schedule();
    }

    public void clearSliderViews() {
        pages.clear();
        removeAllViews();
        handler.removeCallbacks(showNext);
    }

    public void addSliderView(SliderView page) {
        pages.add(page);
        if (pages.size() == 1) {
            show(0);
        }
        schedule();
    }

    private void show(int index) {
        current = index;
        removeAllViews();
        addView(pages.get(index).getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showNext() {
        if (pages.size() > 1) {
            show((current + 1) % pages.size());
        }
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(showNext);
        if (pages.size() > 1 && scrollTimeMillis > 0) {
            handler.postDelayed(showNext, scrollTimeMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}

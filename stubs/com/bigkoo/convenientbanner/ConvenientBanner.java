/*
 * The turn task posts itself again every turningTime while turning is set. startTurning removes
 * any queued task first, so only one runs. Stopping or detaching clears both the flag and the
 * queue.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Stand-in for ConvenientBanner (not served): a ViewPager over the given data whose pages come from
 * the app's holders, turning to the next page (wrapping round) at a fixed interval once started,
 * and reporting page taps.
 */
public class ConvenientBanner<T> extends LinearLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBPageAdapter<T> pageAdapter;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = pageAdapter == null ? 0 : pageAdapter.getCount();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            if (turning) {
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        pageAdapter = new CBPageAdapter<T>(holderCreator, datas);
        // Copies the listener, so a listener set before setPages still applies.
        pageAdapter.onItemClickListener = onItemClickListener;
        viewPager.setAdapter(pageAdapter);
        return this;
    }

    /** Only the plain slide is offered: DefaultTransformer leaves pages as the ViewPager moves them. */
    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // The argument is ignored, unlike the library, which applies the chosen transformer.
        viewPager.setPageTransformer(true, null);
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        turning = true;
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pageAdapter != null) {
            pageAdapter.onItemClickListener = onItemClickListener;
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        turning = false;
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    public enum Transformer {
        DefaultTransformer
    }
}

/*
 * Builds a ViewPager with a row of dot indicators overlaid at the bottom. setPages() stores the
 * data, makes one dot per item and installs a PagerAdapter that asks the ViewHolderCreator for a
 * new BannerHolder per page. The page-change listener moves the selected dot. start() posts mTurn
 * on a main-thread Handler, and mTurn advances one page and reposts itself until the view is
 * detached.
 */
package com.obvonor.chat.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by BannerHolders in a carousel, a dot a page, turning every 3 s once
 * started.
 */
public class MZBannerView<T> extends FrameLayout {

    /**
     * Milliseconds between automatic turns, including the wait before the first turn after
     * start().
     */
    private static final long DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLl;
    private List<T> mData = new ArrayList<>();
    private ViewHolderCreator<BannerHolder<T>> mCreator;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mTurn stops reposting once this is false.
     */
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // With one page or none, nothing turns and the loop ends; this guard also keeps the
            // modulo from dividing by zero.
            if (mRunning && mData.size() > 1) {
                // Wraps around: with three pages, page 2 goes to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.banner_vp);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLl = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 20;
        addView(mIndicatorLl, lp);
        mViewPager.setPageTransformer(false, new CarouselPageTransformer(mViewPager));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dot i matches page i because setPages() adds one dot per item, in order.
                for (int i = 0; i < mIndicatorLl.getChildCount(); i++) {
                    mIndicatorLl.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void setPages(List<T> data, ViewHolderCreator<BannerHolder<T>> creator) {
        // Kept by reference; getCount() and instantiateItem() read the list through mData.
        mData = data;
        mCreator = creator;
        mIndicatorLl.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.banner_indicator);
            dot.setPadding(6, 0, 6, 0);
            dot.setSelected(i == 0);
            mIndicatorLl.addView(dot);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new holder: createView() builds the view, bindView() fills it
                // with that position's item, and the view itself is the key that
                // isViewFromObject() compares.
                BannerHolder<T> holder = mCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.bindView(container.getContext(), position, mData.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorLl.setVisibility(visible ? VISIBLE : GONE);
    }

    public void start() {
        mRunning = true;
        // Removing any queued turn first keeps repeated start() calls from running two loops at
        // double speed.
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        // This ends the loop; after the view is attached again, start() has to be called again.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}

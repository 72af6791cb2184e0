package com.youth.banner;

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
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the youth banner library's Banner view (not served): a ViewPager of image slides
 * filled by the app's ImageLoader, with an optional "n/total" number indicator and slide title,
 * turning by itself every delay time while auto play is on, and reporting slide taps.
 */
public class Banner extends FrameLayout {

    // Banner styles and indicator gravities, as the app passes them.
    private static final int NUM_INDICATOR = 2;
    private static final int NUM_INDICATOR_TITLE = 3;
    private static final int LEFT = 5;
    private static final int CENTER = 6;

    private final ViewPager viewPager;
    private final TextView indicatorView;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int bannerStyle;
    private int indicatorGravity = Gravity.RIGHT;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private List<String> titles = new ArrayList<String>();
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;

    /**
     * Turns go on while a finger is on the slides, whereas the library pauses auto play during a
     * touch. From the last slide the pager scrolls back to the first rather than looping on
     * seamlessly as the library does.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
        indicatorView = new TextView(context);
        indicatorView.setVisibility(GONE);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<Object>() : images;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("can't make " + transformer, e);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity == LEFT ? Gravity.LEFT
                : gravity == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        final List<ImageView> slides = new ArrayList<ImageView>();
        for (int i = 0; i < images.size(); i++) {
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), slide);
            }
            final int position = i;
            slide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            slides.add(slide);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(slides.get(position));
                return slides.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ((LayoutParams) indicatorView.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        // The number text is the only indicator here: styles 2 and 3 show it, no style draws the
        // library's dot indicator, and styles 3 and up show the title.
        indicatorView.setVisibility((bannerStyle == NUM_INDICATOR || bannerStyle == NUM_INDICATOR_TITLE)
                && !slides.isEmpty() ? VISIBLE : GONE);
        titleView.setVisibility(bannerStyle >= NUM_INDICATOR_TITLE && !titles.isEmpty() ? VISIBLE : GONE);
        showPosition(0);
        handler.removeCallbacks(turnTask);
        if (autoPlay) {
            handler.postDelayed(turnTask, delayTime);
        }
        return this;
    }

    private void showPosition(int position) {
        indicatorView.setText((position + 1) + "/" + images.size());
        if (position < titles.size()) {
            titleView.setText(titles.get(position));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}

/*
 * Unlike the library, tabs get fixed padding rather than the indicator style, the selected tab is
 * not scrolled into view, and a pager with no adapter throws NullPointerException rather than
 * IllegalStateException.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for ViewPagerIndicator's TabPageIndicator (served only as an apklib): a row of the
 * pager's page titles; a tap on a title shows its page, the shown page's title is selected, and
 * page changes are handed on to the listener set.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabs;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(ViewPager view) {
        pager = view;
        view.addOnPageChangeListener(this);
        tabs.removeAllViews();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(view.getAdapter().getPageTitle(i));
            tab.setPadding(40, 20, 40, 20);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        onPageSelected(view.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

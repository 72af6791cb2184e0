/*
 * Pager callbacks: a settled page, each scroll step's direction and position, and scrolling going
 * idle.
 */
package com.obvonor.chat.listener;

/**
 * Page events of {@link com.obvonor.chat.layoutmanager.ViewPagerLayoutManager}.
 */
public interface PageChangeListener {

    void onPageSelected(int position, boolean isNext);

    void onPageorientation(boolean isNext, int position);

    void onPageScrollStateIdle();
}

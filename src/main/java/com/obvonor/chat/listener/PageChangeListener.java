package com.obvonor.chat.listener;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface PageChangeListener {

    /** The first page is laid out. */
    void onInitialized();

    /** A page left the screen (isNext: toward the next page). */
    void onPageReleased(boolean isNext, int position);

    /** A page settled on screen (isBottom: it is the last one). */
    void onPageSelected(int position, boolean isBottom);
}

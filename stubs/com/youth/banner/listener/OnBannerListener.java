package com.youth.banner.listener;

/**
 * Stand-in for the youth banner library's click listener (not served): told which slide was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

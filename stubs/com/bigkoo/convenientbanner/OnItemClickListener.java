package com.bigkoo.convenientbanner;

/**
 * Stand-in for ConvenientBanner's page click listener (not served): told which page was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}

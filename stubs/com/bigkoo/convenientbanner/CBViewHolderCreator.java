package com.bigkoo.convenientbanner;

/**
 * Stand-in for ConvenientBanner's holder factory (not served): makes one page holder per page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}

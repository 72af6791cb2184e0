/*
 * A single instance holding a set of uids. Add and remove are synchronized; adding a uid twice
 * keeps one entry, and removing an absent uid does nothing.
 */
package com.bribetix.library;

import java.util.HashSet;
import java.util.Set;

/**
 * The anchors of other rooms linked to this one.
 */
public class InstantRequest {

    private static final InstantRequest mInstance = new InstantRequest();

    private final Set<Long> mLinkAnchors = new HashSet<>();

    public static InstantRequest getInstance() {
        return mInstance;
    }

    public synchronized void addLinkAnchor(long uid) {
        mLinkAnchors.add(uid);
    }

    public synchronized void removeLinkAnchor(long uid) {
        mLinkAnchors.remove(uid);
    }
}

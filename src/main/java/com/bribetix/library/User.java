/*
 * The id and identity are fixed at construction. Both flags start false and change only through
 * their setters. GlobalHolder keys members by getmUserID, so a User's id stays the same for as
 * long as it is stored.
 */
package com.bribetix.library;

/**
 * A member of the room. Identity 1 is the anchor, 2 a watcher.
 */
public class User {

    private final long mUserID;
    private final int mUserIdentity;
    private boolean mTimestampTrusted;
    private boolean mEnableDualVideo;

    public User(long userID, int identity) {
        mUserID = userID;
        mUserIdentity = identity;
    }

    public long getmUserID() {
        return mUserID;
    }

    public int getUserIdentity() {
        return mUserIdentity;
    }

    public void setmTimestampTrusted(boolean timestampTrusted) {
        mTimestampTrusted = timestampTrusted;
    }

    public void setEnableDualVideo(boolean enableDualVideo) {
        mEnableDualVideo = enableDualVideo;
    }

    @Override
    public String toString() {
        // The two flags appear in toString, so logging a User shows its timestamp and dual-video
        // state.
        return "User{id=" + mUserID + ", identity=" + mUserIdentity + ", timestampTrusted=" + mTimestampTrusted
                + ", dualVideo=" + mEnableDualVideo + "}";
    }
}

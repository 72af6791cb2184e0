/*
 * Process-wide static state with no locking. Only mIsInRoom is atomic, so it is the one flag that
 * can be read and swapped across threads without extra synchronization.
 */
package com.bribetix.library;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the engine shared by its modules.
 */
public class GlobalConfig {

    public static AtomicBoolean mIsInRoom = new AtomicBoolean(false);
    public static boolean mIsRenderFboMode;
    public static long mAnchorID;
    public static int mBranch;
    public static boolean mIsEnableVideoMode;
    public static int mPhoneNetType;
    public static long mEnterRoomTime;
    /**
     * Starts true, so the front camera is assumed until something sets it otherwise.
     */
    public static boolean mIsFrontCamera = true;
    public static long mLocalUserID;
    /**
     * Starts as an empty string rather than null.
     */
    public static String mVideoMixerID = "";
    public static int mVideoCapStartCount;
}

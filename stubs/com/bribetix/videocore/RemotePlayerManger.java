// Stand-in for the RTC SDK's remote video player registry (renderer): maps devices to their
// views and counts the frames handed to them. Nothing is decoded or drawn.
package com.bribetix.videocore;

import java.util.HashMap;
import java.util.Map;

class RemotePlayerManger {

    private static final RemotePlayerManger mInstance = new RemotePlayerManger();

    private final Map<String, RemoteSurfaceView> mRemoteViews = new HashMap<>();
    private int mDecFrameCount;
    private int mRenFrameCount;

    static RemotePlayerManger getInstance() {
        return mInstance;
    }

    synchronized void addRemoteView(String devID, RemoteSurfaceView view) {
        mRemoteViews.put(devID, view);
    }

    synchronized void onFrameReceived(String devID) {
        mDecFrameCount++;
        if (mRemoteViews.containsKey(devID)) {
            mRenFrameCount++;
        }
    }

    synchronized String getDevId(RemoteSurfaceView view) {
        for (Map.Entry<String, RemoteSurfaceView> entry : mRemoteViews.entrySet()) {
            if (entry.getValue() == view) {
                return entry.getKey();
            }
        }
        return null;
    }

    synchronized int getDecFrameCount() {
        return mDecFrameCount;
    }

    synchronized int getRenFrameCount() {
        return mRenFrameCount;
    }

    synchronized void removeRemoteViewALL() {
        mRemoteViews.clear();
    }

    synchronized void removeRemoteView(String devID) {
        mRemoteViews.remove(devID);
    }
}

/*
 * Package-private holder for one received encoded frame, with its device id, timestamp and I/P
 * type. Fields are set once in the constructor, and the byte array is stored as given.
 */
package com.bribetix.videocore;

import com.bribetix.api.ExternalVideoModuleCallback;

/**
 * A received remote frame waiting for its decoder.
 */
class RemoteVideoBean {

    byte[] mVideoDatas;
    String mDeviceID;
    long mTimeStamp;
    ExternalVideoModuleCallback.VideoFrameType mVideoFrameType;

    RemoteVideoBean(byte[] videoDatas, String deviceID, long timeStamp, ExternalVideoModuleCallback.VideoFrameType videoFrameType) {
        mVideoDatas = videoDatas;
        mDeviceID = deviceID;
        mTimeStamp = timeStamp;
        mVideoFrameType = videoFrameType;
    }
}

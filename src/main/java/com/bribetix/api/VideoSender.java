/*
 * Takes encoded video as a list of byte buffers with its frame type and size, through separate
 * methods for the main stream and the dual stream.
 */
package com.bribetix.api;

import java.util.ArrayList;

public interface VideoSender {

    void pushEncodedVideoData(ArrayList<byte[]> datas, ExternalVideoModuleCallback.VideoFrameType frameType, int width, int height);

    void pushDualEncodedVideoData(ArrayList<byte[]> datas, ExternalVideoModuleCallback.VideoFrameType frameType, int width, int height);
}

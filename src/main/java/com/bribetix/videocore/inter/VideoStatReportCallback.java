/*
 * Reports the video size of a remote device, keyed by its device id string.
 */
package com.bribetix.videocore.inter;

public interface VideoStatReportCallback {

    void UpdateRemoteVideoSize(String devId, int width, int height);
}

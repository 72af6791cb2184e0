package com.bribetix.expansion.inter;

/**
 * Callbacks of the QUANMIN branch, on top of the base ones.
 */
public interface FensaNexEngineEventInterQM extends FensaNexEngineEventInter {

    void onUserJoined(long uid, int identity, boolean isUse);

    void onRequestIFrame();

    void onBufferingStart();

    void onBufferingEnd();

    void onChangeEncParam(int bitrate, int fps);

    void onVideoConnectFailed(long uid);
}

package com.bribetix.wstechapi;

import com.bribetix.expansion.bean.RtcStats;

/**
 * Re-overrides some of the parent's callbacks with the same empty bodies, so its behaviour is
 * identical to FensaNexEngineEventHandler.
 */
public abstract class FensaNexEngineEventHandlerForGamming extends FensaNexEngineEventHandler {
    @Override
    public void onJoinChannelSuccess(String channelId, final long uid, int elapsed) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onLeaveChannel(final RtcStats rtcStats) {
    }

    /**
     * The int parameters are named differently from the parent's totalVolume and deltaVolume.
     * Values arrive by position, so the second int here is the parent's second int.
     */
    @Override
    public void onAudioVolumeIndication(long userId, int audioVolume, int audioTotalVolume) {
    }

    @Override
    public void onRtcStats(final RtcStats rtcStats) {
    }

    @Override
    public void onUserJoined(final long uid, int elapsed, int type) {
    }

    @Override
    public void onUserOffline(final long uid, int reason) {
    }

    @Override
    public void onConnectionLost() {
    }

}

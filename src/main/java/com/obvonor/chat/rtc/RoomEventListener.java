/*
 * Implements every RTC engine room callback as an empty method. A room subclasses it and overrides
 * only the events it handles. Any event left alone, errors and kick-outs included, is dropped.
 */
package com.obvonor.chat.rtc;

import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.List;

/**
 * Room events of the RTC engine with nothing done for each; a room overrides the ones it needs.
 */
public class RoomEventListener implements QNRTCEngineEventListener {

    /**
     * Room state changes are not tracked here.
     */
    @Override
    public void onRoomStateChanged(QNRoomState state) {
    }

    @Override
    public void onRemoteUserJoined(String remoteUserId, String userData) {
    }

    @Override
    public void onRemoteUserLeft(String remoteUserId) {
    }

    @Override
    public void onLocalPublished(List<QNTrackInfo> trackInfoList) {
    }

    @Override
    public void onRemotePublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {
    }

    @Override
    public void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {
    }

    @Override
    public void onRemoteUserMuted(String remoteUserId, List<QNTrackInfo> trackInfoList) {
    }

    @Override
    public void onSubscribed(String remoteUserId, List<QNTrackInfo> trackInfoList) {
    }

    /**
     * Being kicked out has no effect unless a subclass overrides this.
     */
    @Override
    public void onKickedOut(String userId) {
    }

    @Override
    public void onStatisticsUpdated(QNStatisticsReport report) {
    }

    @Override
    public void onAudioRouteChanged(QNAudioDevice routing) {
    }

    @Override
    public void onCreateMergeJobSuccess(String mergeJobId) {
    }

    /**
     * Engine errors are ignored here; a room that must react to them overrides this.
     */
    @Override
    public void onError(int errorCode, String description) {
    }

    @Override
    public void onMessageReceived(QNCustomMessage message) {
    }
}

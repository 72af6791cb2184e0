// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
// Joining a room connects at once (CONNECTING then CONNECTED), publishing reports the local
// tracks as published, and a merge job reports its creation; every report comes on the main
// looper as the SDK's do. No remote user ever joins.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;

public class QNRTCEngine {

    private final QNRTCEngineEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QNCaptureVideoCallback captureCallback;
    private final List<QNTrackInfo> published = new ArrayList<>();
    private QNRoomState state = QNRoomState.IDLE;
    private boolean capturing;
    private boolean audioMuted;

    private QNRTCEngine(QNRTCEngineEventListener listener) {
        this.listener = listener;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCEngineEventListener listener) {
        return new QNRTCEngine(listener);
    }

    public void setCaptureVideoCallBack(QNCaptureVideoCallback callback) {
        captureCallback = callback;
    }

    public void startCapture() {
        if (!capturing) {
            capturing = true;
            if (captureCallback != null) {
                captureCallback.onCaptureStarted();
            }
        }
    }

    public void stopCapture() {
        if (capturing) {
            capturing = false;
            if (captureCallback != null) {
                captureCallback.onCaptureStopped();
            }
        }
    }

    public QNTrackInfoBuilder createTrackInfoBuilder() {
        return new QNTrackInfoBuilder();
    }

    /**
     * This stub ignores the window, while the Qiniu SDK renders the track into the given surface
     * view.
     */
    public void setRenderWindow(QNTrackInfo trackInfo, QNSurfaceView surfaceView) {
    }

    /**
     * The token is ignored: the Qiniu SDK connects to the room the token names, while here
     * CONNECTING and CONNECTED are both posted at once.
     */
    public void joinRoom(String roomToken) {
        setState(QNRoomState.CONNECTING);
        setState(QNRoomState.CONNECTED);
    }

    public void leaveRoom() {
        published.clear();
        state = QNRoomState.IDLE;
    }

    public void publishTracks(final List<QNTrackInfo> tracks) {
        if (state != QNRoomState.CONNECTED && state != QNRoomState.RECONNECTED) {
            return;
        }
        published.addAll(tracks);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocalPublished(tracks);
            }
        });
    }

    public void unPublishTracks(List<QNTrackInfo> tracks) {
        published.removeAll(tracks);
    }

    public void unSubscribeTracks(List<QNTrackInfo> tracks) {
    }

    public void muteLocalAudio(boolean muted) {
        audioMuted = muted;
    }

    /**
     * This stub turns nothing on, so onStatisticsUpdated never fires, while the Qiniu SDK then
     * reports statistics periodically.
     */
    public void enableStatistics() {
    }

    public void createMergeJob(final QNMergeJob job) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCreateMergeJobSuccess(job.getMergeJobId());
            }
        });
    }

    public void setMergeStreamLayouts(List<QNMergeTrackOption> options, String mergeJobId) {
    }

    public void stopMergeStream(String mergeJobId) {
    }

    public void destroy() {
        stopCapture();
        leaveRoom();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(final QNRoomState newState) {
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRoomStateChanged(newState);
            }
        });
    }
}

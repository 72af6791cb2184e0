/*
 * Bridges engine events, delivered as Android Message objects, to a FensaNexEngineEventInter
 * handler, and answers statistics queries. receiveCallBackEvent routes each message. Nine per-user
 * event codes are held back on the JniWorkerThread until the join succeeds and are then replayed
 * from the cache list through handleDelayMessage. Every other code goes through onReportEvent to
 * one handler method. The flag mIsInRoom turns true after join success (code 5) and false on leave
 * (code 16), so the order in which those two events arrive decides whether held-back events are
 * queued or delivered at once. handleApiExpansion returns statistics snapshots, each refreshed
 * from the external audio or video module at most once per second under its own lock, or forwards
 * an audio codec preference.
 */
package com.bribetix.expansion;

import android.os.Message;
import android.util.LongSparseArray;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.JniWorkerThread;
import com.bribetix.api.TTTCoreApiExpansionCallBack;
import com.bribetix.bean.TTTDelayMessageBean;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;
import com.bribetix.expansion.inter.FensaNexEngineEventInterQM;
import com.bribetix.jni.RoomJni;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.utils.PviewLog;

import java.util.List;

/**
 * Keeps only small per-session state: the in-room flag, the last connection status and mute state
 * it forwarded, and one cached statistics snapshot per kind, each with its own refresh timestamp.
 */
public class TTTCoreApiExpansionCallBackImpl implements TTTCoreApiExpansionCallBack {

    /**
     * Starts at 0 and is never reset by clearResources, so a repeated status is suppressed even
     * across a leave and rejoin.
     */
    private int mLastConnectStatus;
    /**
     * Gates the held-back event codes: false means queue them, true means deliver them at once.
     */
    private boolean mIsInRoom;

    /**
     * Each statistics kind has its own lock, so an audio query never waits on a video query.
     */
    private final Object mAudioStatisticsLock = new Object();
    private LongSparseArray<ExternalAudioModule.AudioStatistics> mAudioStatistics = new LongSparseArray<>();
    /**
     * Zero means no fetch has happened yet; otherwise it holds the wall-clock millis of the last
     * refresh.
     */
    private long mLastAudioStatisticsTime;

    private ExternalVideoModule.LocalVideoStatistics mLocalVideoStatistics;

    private final Object mVideoStatisticsLock = new Object();
    private LongSparseArray<ExternalVideoModule.VideoStatistics> mVideoStatistics = new LongSparseArray<>();
    private long mLastVideoStatisticsTime;

    /**
     * Replaced wholesale on refresh; callers receive a field-by-field copy, never this instance.
     */
    private ExternalAudioModule.LocalAudioStatistics mLocalAudioStatistics;

    private final Object mLocalVideoStatisticsLock = new Object();
    private long mLastLocalVideoStatisticsTime;

    private final Object mLocalAudioStatisticsLock = new Object();
    private long mLastLocalAudioStatisticsTime;
    /**
     * -1 means no mute state has been forwarded yet, so the first mute event always passes the
     * change check in case 32.
     */
    private int mIsAudioMuted = -1;

    /**
     * Returns null for any param not listed, and also for 200, which acts only for its side
     * effects.
     */
    @Override
    public Object handleApiExpansion(int param, Object... objects) {
        Object res = null;
        switch (param) {
            // Codes 100–103 each return a snapshot that is at most about one second old.
            case 100:
                res = getAudioStatistics();
                break;
            case 101:
                res = getVideoStatistics();
                break;
            case 102:
                res = getLocalVideoStatistics();
                break;
            case 103:
                res = getLocalAudioStatistics();
                break;
            case 200:
                // Code 200 needs at least three arguments, each a boxed Integer; a missing or
                // differently typed argument throws here, before anything is reported.
                int codec = (int) objects[0];
                int audioBitRate = (int) objects[1];
                int channelNum = (int) objects[2];
                // The parameters are reported first and then applied to the native room layer, and
                // both calls get the same three values.
                EnterConfApiImpl.getInstance().reportAudioEncodeParams(codec, audioBitRate, channelNum);
                RoomJni.getInstance().SetPreferAudioCodec(codec, audioBitRate, channelNum);
                break;
        }
        return res;
    }

    /**
     * Always returns true, whatever the message code, including codes no switch handles.
     */
    @Override
    public boolean receiveCallBackEvent(FensaNexEngineEventInter rtcEngineEventInterV2, JniWorkerThread jniWorkerThread,
                                        List<TTTDelayMessageBean> jniCallBackMsgCacheBuffer, Message msg) {
        handleStandJniCallback(rtcEngineEventInterV2, jniWorkerThread, jniCallBackMsgCacheBuffer, msg);
        return true;
    }

    /**
     * Serves the per-user audio statistics map with a one-second cache. Example: a first call at
     * t=5000 fetches and stores 5000; a call at 5600 returns the cached data; a call at 6000
     * fetches again because 6000−5000 reaches 1000.
     */
    private LongSparseArray<ExternalAudioModule.AudioStatistics> getAudioStatistics() {
        synchronized (mAudioStatisticsLock) {
            boolean needToRefresh = false;

            long now = System.currentTimeMillis();
            // A zero timestamp forces a fetch on the very first call, so there is always data to
            // return.
            if (mLastAudioStatisticsTime == 0) {
                mLastAudioStatisticsTime = now;
                needToRefresh = true;
            } else {
                // Uses >= so that a gap of exactly 1000 ms already counts as stale.
                if (now - mLastAudioStatisticsTime >= 1000) {
                    needToRefresh = true;
                }
            }

            if (needToRefresh) {
                ExternalAudioModule audioModule = ExternalAudioModule.getInstance();
                mAudioStatistics = audioModule.getAudioStatistics();
                mLastAudioStatisticsTime = now;
            }

            // Returns a clone, so a caller that adds or removes entries leaves the cached array
            // untouched.
            return mAudioStatistics.clone();
        }
    }

    /**
     * Same one-second cache as getAudioStatistics, applied to the per-user video map under the
     * video lock.
     */
    private LongSparseArray<ExternalVideoModule.VideoStatistics> getVideoStatistics() {
        synchronized (mVideoStatisticsLock) {
            boolean needToRefresh = false;

            long now = System.currentTimeMillis();
            if (mLastVideoStatisticsTime == 0) {
                mLastVideoStatisticsTime = now;
                needToRefresh = true;
            } else {
                if (now - mLastVideoStatisticsTime >= 1000) {
                    needToRefresh = true;
                }
            }

            if (needToRefresh) {
                ExternalVideoModule videoModule = ExternalVideoModule.getInstance();
                mVideoStatistics = videoModule.getVideoStatistics();
                mLastVideoStatisticsTime = now;
            }

            return mVideoStatistics.clone();
        }
    }

    /**
     * Same one-second cache for the local video statistics; the result is a new object, not the
     * cached one.
     */
    private ExternalVideoModule.LocalVideoStatistics getLocalVideoStatistics() {
        synchronized (mLocalVideoStatisticsLock) {
            boolean needToRefresh = false;

            long now = System.currentTimeMillis();
            if (mLastLocalVideoStatisticsTime == 0) {
                mLastLocalVideoStatisticsTime = now;
                needToRefresh = true;
            } else {
                if (now - mLastLocalVideoStatisticsTime >= 1000) {
                    needToRefresh = true;
                }
            }

            if (needToRefresh) {
                ExternalVideoModule videoModule = ExternalVideoModule.getInstance();
                mLocalVideoStatistics = videoModule.getLocalVideoStatistics();
                mLastLocalVideoStatisticsTime = now;
            }

            // Copies the ten fields into a fresh object, so callers can change their result
            // without touching the cached snapshot that later calls inside the same second still
            // return.
            ExternalVideoModule.LocalVideoStatistics statistics = new ExternalVideoModule.LocalVideoStatistics();

            statistics.userId = mLocalVideoStatistics.userId;
            statistics.V_SSRC = mLocalVideoStatistics.V_SSRC;

            statistics.V_VBR = mLocalVideoStatistics.V_VBR;
            statistics.V_RBR = mLocalVideoStatistics.V_RBR;
            statistics.V_FBR = mLocalVideoStatistics.V_FBR;
            statistics.V_FPS = mLocalVideoStatistics.V_FPS;

            statistics.V_SENDBYTES = mLocalVideoStatistics.V_SENDBYTES;
            statistics.V_SENDCOUNT = mLocalVideoStatistics.V_SENDCOUNT;
            statistics.V_SENDFRACTIONLOST = mLocalVideoStatistics.V_SENDFRACTIONLOST;
            statistics.V_RTT = mLocalVideoStatistics.V_RTT;

            return statistics;
        }
    }

    /**
     * Same one-second cache for the local audio statistics, returned as a copy of four fields.
     */
    private ExternalAudioModule.LocalAudioStatistics getLocalAudioStatistics() {
        synchronized (mLocalAudioStatisticsLock) {
            boolean needToRefresh = false;

            long now = System.currentTimeMillis();
            if (mLastLocalAudioStatisticsTime == 0) {
                mLastLocalAudioStatisticsTime = now;
                needToRefresh = true;
            } else {
                if (now - mLastLocalAudioStatisticsTime >= 1000) {
                    needToRefresh = true;
                }
            }

            if (needToRefresh) {
                ExternalAudioModule audioModule = ExternalAudioModule.getInstance();
                mLocalAudioStatistics = audioModule.getLocalAudioStatistics();
                mLastLocalAudioStatisticsTime = now;
            }

            // A fresh copy, for the same reason as the local video copy: the cached object is
            // shared by every call within the refresh window.
            ExternalAudioModule.LocalAudioStatistics localStatistics = new ExternalAudioModule.LocalAudioStatistics();
            localStatistics.encodeDataSize = mLocalAudioStatistics.encodeDataSize;
            localStatistics.fractionLost = mLocalAudioStatistics.fractionLost;
            localStatistics.rttMs = mLocalAudioStatistics.rttMs;
            localStatistics.ssrc = mLocalAudioStatistics.ssrc;

            return localStatistics;
        }
    }

    //=================================================================================
//===================================系统回调处理======================================
//=================================================================================

    private int calcElapsedTime() {
        // Millis since GlobalConfig.mEnterRoomTime, narrowed to int. For example, an entry at
        // 1,000,000 and a current time of 1,002,500 give 2500. Several handler callbacks receive
        // this value as their elapsed-time argument.
        return (int) (System.currentTimeMillis() - GlobalConfig.mEnterRoomTime);
    }

    /**
     * Splits messages into two groups: the held-back per-user codes, which go to
     * handleDelayMessage either now or after the join, and all the rest, which go to
     * onReportEvent.
     */
    private void handleStandJniCallback(FensaNexEngineEventInter rtcEngineEventInterV2, JniWorkerThread jniWorkerThread,
                                        List<TTTDelayMessageBean> cacheList, Message msg) {
        // These events are cached until the join succeeds
        if (msg.what == 7 || msg.what == 8
                || msg.what == 15 || msg.what == 20
                || msg.what == 23 || msg.what == 9
                || msg.what == 54 || msg.what == 60
                || msg.what == 61) {

            // Before the join succeeds, the event is wrapped with its code and arguments and
            // handed to the worker thread instead of the handler. This keeps user and remote-video
            // events from reaching the app ahead of onJoinChannelSuccess.
            if (!mIsInRoom) {
                jniWorkerThread.addMessage(new TTTDelayMessageBean(msg.what, (Object[]) msg.obj));
                return;
            }

            // Once in the room, delivery is immediate. handleDelayMessage itself does nothing when
            // the handler is null.
            handleDelayMessage(rtcEngineEventInterV2, msg.what, (Object[]) msg.obj);
            return;
        }

        // With no handler, every non-held-back event is dropped, join success included, so
        // mIsInRoom stays false and the cache list is not drained.
        if (rtcEngineEventInterV2 != null) {
            onReportEvent(msg, cacheList, rtcEngineEventInterV2);
        }
    }

    /**
     * Maps each message code to one handler call. msg.obj must be an Object[] whose element types
     * match the casts in that case; a mismatch throws a ClassCastException. Codes not listed fall
     * to default and are ignored.
     */
    private void onReportEvent(Message msg, List<TTTDelayMessageBean> cacheList, FensaNexEngineEventInter rtcEventHandler) {

        Object[] objs = (Object[]) msg.obj;

        switch (msg.what) {
            case 5:
                PviewLog.tttCall("onJoinChannelSuccess", " channel : " + objs[0] + " | uid : "+ objs[1]);
                // The handler hears about the join before any replayed event, so the app sees the
                // channel before the users in it.
                rtcEventHandler.onJoinChannelSuccess((String) objs[0], (long) objs[1], calcElapsedTime());
                // Replays the cached events in list order. mIsInRoom is still false here, but
                // handleDelayMessage does not check it, so each event reaches the handler.
                for (int i = 0; i < cacheList.size(); i++) {
                    TTTDelayMessageBean messageBean = cacheList.get(i);
                    PviewLog.i("WSTECH", "缓存信息处理... what : " + messageBean.messageType);
                    handleDelayMessage(rtcEventHandler, messageBean.messageType, messageBean.objs);
                }
                // Clearing after the replay keeps an event from being delivered twice if the join
                // is reported again.
                cacheList.clear();
                // Set only after the cache is drained; from here on, held-back codes bypass the
                // worker thread queue.
                mIsInRoom = true;
                break;
            case 6:
                PviewLog.tttCall("onError", "error type : " + (int) objs[0]);
                rtcEventHandler.onError((int) objs[0]);
                break;
            case 10:
                PviewLog.tttCall("onFirstLocalVideoFrame", "width : " + objs[0] + " | height : " + objs[1]);
                rtcEventHandler.onFirstLocalVideoFrame((Integer) objs[0], (Integer) objs[1], calcElapsedTime());
                break;
            case 11:
                PviewLog.tttCall("onConnectionLost", "");
                rtcEventHandler.onConnectionLost();
                break;
            case 12:
                rtcEventHandler.onLocalVideoStats((LocalVideoStats) objs[0]);
                break;
            case 13:
                rtcEventHandler.onRemoteVideoStats((RemoteVideoStats) objs[0]);
                break;
            case 14:
                PviewLog.tttCall("onCameraReady", "");
                rtcEventHandler.onCameraReady();
                break;
            case 16:
                // State is reset before the handler runs. Held-back codes that arrive after
                // leaving are queued again, and the next mute event is forwarded unconditionally.
                clearResources();
                PviewLog.tttCall("onLeaveChannel", "");
                rtcEventHandler.onLeaveChannel((RtcStats) objs[0]);
                break;
            case 17:
                rtcEventHandler.onAudioVolumeIndication((long) objs[0], (int) objs[1], (int) objs[2]);
                break;
            case 18:
                rtcEventHandler.onRtcStats((RtcStats) objs[0]);
                break;
            case 19:
                PviewLog.tttCall("onAudioRouteChanged", "route type : " + (int) objs[0]);
                rtcEventHandler.onAudioRouteChanged((int) objs[0]);
                break;
            case 21:
                rtcEventHandler.onLocalAudioStats((LocalAudioStats) objs[0]);
                break;
            case 22:
                rtcEventHandler.onRemoteAudioStats((RemoteAudioStats) objs[0]);
                break;
            case 24:
                PviewLog.tttCall("onTokenPrivilegeWillExpire", "");
                rtcEventHandler.onTokenPrivilegeWillExpire();
                break;
            case 25:
                PviewLog.tttCall("onVideoStopped", "");
                rtcEventHandler.onVideoStopped();
                break;
            case 27:
                // A ChatInfo with chatType 5 is reported as a signal by its seqID; any other
                // chatType goes out as a chat message with the whole ChatInfo.
                if (((ChatInfo) objs[0]).chatType == 5) {
                    PviewLog.tttCall("onSignalSent", "seqID : " + ((ChatInfo) objs[0]).seqID + " | error : " + objs[1]);
                    rtcEventHandler.onSignalSent(((ChatInfo) objs[0]).seqID, (int) objs[1]);
                } else {
                    PviewLog.tttCall("onChatMessageSent", "ChatInfo : " + objs[0] + " | error : " + objs[1]);
                    rtcEventHandler.onChatMessageSent((ChatInfo) objs[0], (int) objs[1]);
                }
                break;
            case 28:
                // Same chatType 5 split as case 27, except that here the ChatInfo is the second
                // argument and the sender id the first.
                if (((ChatInfo) objs[1]).chatType == 5) {
                    PviewLog.tttCall("onSignalRecived", "nSrcUserID : " + objs[0] + " | seqID : " + ((ChatInfo) objs[1]).seqID +
                            " | chatData : " + ((ChatInfo) objs[1]).chatData);
                    rtcEventHandler.onSignalRecived((long) objs[0], ((ChatInfo) objs[1]).seqID, ((ChatInfo) objs[1]).chatData);
                } else {
                    PviewLog.tttCall("onChatMessageRecived", "nSrcUserID : " + objs[0] + " | ChatInfo : " + objs[1]);
                    rtcEventHandler.onChatMessageRecived((long) objs[0], (ChatInfo) objs[1]);
                }
                break;
            case 29:
                PviewLog.tttCall("onPlayChatAudioCompletion", "filePath : " + objs[0]);
                rtcEventHandler.onPlayChatAudioCompletion((String) objs[0]);
                break;
            case 30:
                PviewLog.tttCall("onClientRoleChanged", "uid : " + objs[0] + " | userRole : " + objs[1]);
                rtcEventHandler.onClientRoleChanged((long) objs[0], (int) objs[1]);
                break;
            case 32:
                PviewLog.tttCall("onUserMuteAudio", "uid : " + objs[0] + " | muted : " + objs[1]);
                // Turns the boolean into 1 or 0 so it can be compared with the -1 "nothing sent
                // yet" sentinel.
                int mute = ((boolean) objs[1]) ? 1 : 0;
                // Forwards only when the state differs from the last forwarded one. This field
                // holds a single value shared by all uids, so a mute from one user followed by a
                // mute from another forwards only the first.
                if (mute != mIsAudioMuted) {
                    rtcEventHandler.onUserMuteAudio((long) objs[0], (boolean) objs[1]);
                    mIsAudioMuted = mute;
                }
                break;
            case 34:
                rtcEventHandler.reportH264SeiContent((String) objs[0], (long) objs[1]);
                break;
            case 35:
                rtcEventHandler.onStatusOfRtmpPublish((Integer) objs[0]);
                break;
            case 36:
                PviewLog.tttCall("onAnchorEnter", "roomID : " + objs[0] + " | uid : " + objs[1] +
                        " | deviceID : " + objs[2] + " | error : " + objs[3]);
                rtcEventHandler.onAnchorEnter((long) objs[0], (long) objs[1], (String) objs[2], (int) objs[3]);
                break;
            case 37:
                PviewLog.tttCall("onAnchorExit", "roomID : " + objs[0] + " | uid : " + objs[1]);
                rtcEventHandler.onAnchorExit((long) objs[0], (long) objs[1]);
                break;
            case 38:
                PviewLog.tttCall("onAnchorLinkResponse", "roomID : " + objs[0] + " | uid : " + objs[1]);
                rtcEventHandler.onAnchorLinkResponse((long) objs[0], (long) objs[1]);
                break;
            case 39:
                PviewLog.tttCall("onAnchorUnlinkResponse", "roomID : " + objs[0] + " | uid : " + objs[1] +
                        " | error : " + objs[2]);
                rtcEventHandler.onAnchorUnlinkResponse((long) objs[0], (long) objs[1], (int) objs[2]);
                break;
            case 40:
                // A join report without a uid: -1 is passed instead. Unlike case 5, it neither
                // replays the cache nor sets mIsInRoom.
                rtcEventHandler.onJoinChannelSuccess((String) objs[0], -1, calcElapsedTime());
                break;
            case 41:
                rtcEventHandler.onSetSEI((String) objs[0]);
                break;
            case 42:
                PviewLog.tttCall("onReconnectServerFailed", " ...");
                rtcEventHandler.onReconnectServerFailed();
                break;
            case 43:
                // QM callbacks run only on the QUANMIN branch, where the handler is cast to
                // FensaNexEngineEventInterQM; on other branches the event is dropped.
                if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                    PviewLog.tttCall("onBufferingStart", "");
                    ((FensaNexEngineEventInterQM) rtcEventHandler).onBufferingStart();
                }
                break;
            case 44:
                if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                    PviewLog.tttCall("onBufferingEnd", "");
                    ((FensaNexEngineEventInterQM) rtcEventHandler).onBufferingEnd();
                }
                break;
            case 45:
                if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                    PviewLog.tttCall("onVideoConnectFailed", " uid : " + (long) objs[0]);
                    ((FensaNexEngineEventInterQM) rtcEventHandler).onVideoConnectFailed((long) objs[0]);
                }
                break;
            case 46:
                PviewLog.tttCall("onSpeakingMuted", "uid : " + objs[0] + " | muted : " + objs[1]);
                rtcEventHandler.onSpeakingMuted((long) objs[0], (boolean) objs[1]);
                break;
            case 50:
                rtcEventHandler.onLastmileQuality((Integer) objs[0]);
                break;
            case 51:
                PviewLog.tttCall("onAudioMixingPlayFinish", "...");
                rtcEventHandler.onAudioMixingPlayFinish();
                break;
            case 52:
                PviewLog.tttCall("onAkamaiServerID", "server id : " + objs[0] + " | errorReason : " + objs[1]);
                rtcEventHandler.onAkamaiServerID((String) objs[0], (String) objs[1]);
                break;
            case 53:
                PviewLog.tttCall("onReconnectServerSucceed", "...");
                rtcEventHandler.onReconnectServerSucceed();
                break;
            case 55:
                PviewLog.tttCall("onUserKicked", "uid : " + objs[0] + " | reason : " + objs[1]);
                rtcEventHandler.onUserKicked((long) objs[0], (int) objs[1]);
                break;
            case 56:
                PviewLog.tttCall("onDualSteamModeEnabled", "uid : " + objs[0] + " | isEnable : " + objs[1]);
                rtcEventHandler.onDualSteamModeEnabled((long) objs[0], (boolean) objs[1]);
                break;
            case 57:
                PviewLog.tttCall("onFirstAudioFrameDecoded", "uid : " + objs[0]);
                rtcEventHandler.onFirstAudioFrameDecoded((long) objs[0]);
                break;
            case 58:
                PviewLog.tttCall("onAudioEffectFinished", "soundID : " + objs[0]);
                rtcEventHandler.onAudioEffectFinished((int) objs[0]);
                break;
            case 59:
                PviewLog.tttCall("Mutiple onUserEnableVideo", "uid : " + objs[0] + " | deviceID : " + objs[1] + " | isEnable : " + objs[2]);
                rtcEventHandler.onUserEnableVideo((long) objs[0], (String) objs[1], (boolean) objs[2]);
                break;
            case 63:
                PviewLog.tttCall("onRtcPushStatus", "rtmpUrl : " + objs[0] + " | status : " + objs[1]);
                rtcEventHandler.onRtcPushStatus((String) objs[0], (boolean) objs[1]);
                break;
            case 64:
                PviewLog.tttCall("onAudioRecordFinish", "");
                rtcEventHandler.onAudioRecordFinish();
                break;
            case 65:
                PviewLog.tttCall("onConnectionChangedToState", "status : " + objs[0] + " | mLastConnectStatus : " + mLastConnectStatus);
                // Forwards the connection state only on a change. Starting from 0, a first status
                // of 2 is forwarded, a second 2 is not, and an initial 0 is never forwarded.
                int connectStatus = (int) objs[0];
                if (mLastConnectStatus != connectStatus) {
                    rtcEventHandler.onConnectionChangedToState(connectStatus);
                }
                // Updated whether or not the callback fired, so the next comparison is always
                // against the latest reported status.
                mLastConnectStatus = connectStatus;
                break;
            case 66:
                // Takes the same branch check as the other QM cases; only the matching branch
                // casts the handler and requests the I-frame.
                if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                    ((FensaNexEngineEventInterQM) rtcEventHandler).onRequestIFrame();
                }
                break;
            case 67:
                if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                    PviewLog.tttCall("ChangeEncParam", " bitrate : " + objs[0] + " | fps : " + objs[1]);
                    ((FensaNexEngineEventInterQM) rtcEventHandler).onChangeEncParam((int) objs[0], (int) objs[1]);
                }
                break;
            case 68:
                PviewLog.tttCall("OnReceiveLyric", "uid : " + objs[0] + " | lyric : " + objs[1]);
                rtcEventHandler.onReceiveAudioLyric((long) objs[0], (String) objs[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Called only from case 16. It leaves mLastConnectStatus and the statistics caches as they
     * are.
     */
    private void clearResources() {
        mIsInRoom = false;
        mIsAudioMuted = -1;
    }

    /**
     * Delivers the held-back per-user codes, either at once when in the room or replayed from the
     * cache after the join. It does not look at mIsInRoom, and any code outside its cases is
     * ignored.
     */
    private void handleDelayMessage(FensaNexEngineEventInter rtcEventHandler, int what, Object[] objs) {
        if (rtcEventHandler != null) {
            switch (what) {
                case 7:
                    PviewLog.tttCall("onUserJoined", "uid : " + objs[0] + " | identity : " + objs[1]);
                    // On the QM branch, the third argument is a boolean passed as is, and no
                    // elapsed time is computed. Other branches ignore that argument and pass
                    // calcElapsedTime instead.
                    if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
                        ((FensaNexEngineEventInterQM) rtcEventHandler).onUserJoined((long) objs[0], (int) objs[1], (boolean) objs[2]);
                    } else {
                        rtcEventHandler.onUserJoined((long) objs[0], (int) objs[1], calcElapsedTime());
                    }
                    break;
                case 8:
                    PviewLog.tttCall("onUserOffline", "uid : " + objs[0] + " | reason : " + objs[1]);
                    rtcEventHandler.onUserOffline((long) objs[0], (int) objs[1]);
                    break;
                case 23:
                    PviewLog.tttCall("onFirstRemoteVideoDecoded", "uid : " + objs[0] + " | width : " + objs[1] + " | height : " + objs[2]);
                    rtcEventHandler.onFirstRemoteVideoDecoded((long) objs[0], (int) objs[1], (int) objs[2], calcElapsedTime());
                    break;
                case 9:
                    PviewLog.tttCall("onFirstRemoteVideoFrame", "uid : " + objs[0] + " | width : " + objs[1] + " | height : " + objs[2]);
                    rtcEventHandler.onFirstRemoteVideoFrame((long) objs[0], (int) objs[1], (int) objs[2], calcElapsedTime());
                    break;
                case 15:
                    // The two-argument onUserEnableVideo; case 59 in onReportEvent uses the
                    // three-argument overload with a deviceID.
                    PviewLog.tttCall("onUserEnableVideo", "uid : " + objs[0] + " | eabled : " + objs[1]);
                    rtcEventHandler.onUserEnableVideo((long) objs[0], (boolean) objs[1]);
                    break;
                case 20:
                    PviewLog.tttCall("onSetSEI", "sei : " + objs[0]);
                    rtcEventHandler.onSetSEI((String) objs[0]);
                    break;
                case 54:
                    PviewLog.tttCall("OnVideoMixerCreate", "");
                    rtcEventHandler.onVideoMixerCreated();
                    break;
                case 60:
                    PviewLog.tttCall("Mutiple onFirstRemoteVideoDecoded", "uid : " + objs[0] + " | deviceID : " + objs[1] +
                            " | width : " + objs[2] + " | height : " + objs[3]);
                    // The deviceID overload of onFirstRemoteVideoDecoded, with four arguments;
                    // case 23 carries three and has no deviceID.
                    rtcEventHandler.onFirstRemoteVideoDecoded((long) objs[0], (String) objs[1], (int) objs[2], (int) objs[3], calcElapsedTime());
                    break;
                case 61:
                    PviewLog.tttCall("Mutiple onFirstRemoteVideoFrame", "uid : " + objs[0] + " | deviceID : " + objs[1] +
                            " | width : " + objs[2] + " | height : " + objs[3]);
                    // The deviceID overload of onFirstRemoteVideoFrame. For a replayed event, the
                    // elapsed time is measured at replay, not at arrival.
                    rtcEventHandler.onFirstRemoteVideoFrame((long) objs[0], (String) objs[1], (int) objs[2], (int) objs[3], calcElapsedTime());
                    break;
            }
        }
    }
}

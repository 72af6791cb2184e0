/*
 * Every event the engine reports to the caller passes through one of these methods, and
 * TTTCoreApiExpansionCallBack.receiveCallBackEvent receives an implementation of it along with the
 * worker thread and the message. Most methods only notify. Three audio methods instead return a
 * byte array for the buffer they are given. Several events come as a pair of overloads, one of
 * which adds a String type argument after the uid, so an implementer has to handle both forms.
 */
package com.bribetix.expansion.inter;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;

/**
 * Callbacks of the engine to the caller's handler, dispatched by TTTCoreApiExpansionCallBackImpl.
 */
public interface FensaNexEngineEventInter {

    void onError(int errorCode);

    void onJoinChannelSuccess(String channelId, long uid, int elapsed);

    void onLeaveChannel(RtcStats stats);

    void onClientRoleChanged(long uid, int role);

    /**
     * The order here is uid, elapsed and then an int type. This differs from the QM
     * sub-interface's onUserJoined, which takes an int identity and a boolean.
     */
    void onUserJoined(long uid, int elapsed, int type);

    void onUserOffline(long uid, int errorCode);

    void onConnectionLost();

    void onReconnectServerFailed();

    void onReconnectServerSucceed();

    void onTokenPrivilegeWillExpire();

    void onSetSEI(String SEI);

    void onAudioVolumeIndication(long userID, int totalVolume, int deltaVolume);

    void onFirstAudioFrameDecoded(long userID);

    void onCameraReady();

    void onVideoStopped();

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed);

    void onSpeakingMuted(long from, boolean is_Muted);

    void onUserMuteAudio(long uid, boolean mute);

    void onUserEnableVideo(long userID, boolean enabled);

    /**
     * This overload adds a String type. onFirstRemoteVideoDecoded, onFirstRemoteVideoFrame and
     * onRemoteVideoFrameDecodedOfUid follow the same pattern further down.
     */
    void onUserEnableVideo(long userID, String type, boolean enabled);

    void onAudioRouteChanged(int routing);

    /**
     * Unlike most callbacks, this one returns a byte array to the engine. It receives the local
     * audio buffer with its track id, sample rate and sample count.
     */
    byte[] onLocalAudioDataReport(byte[] buffer, int audioTrackId, int sampleRate, int samples);

    /**
     * Same return contract for remote audio, which is described by sample rate, channel count and
     * sample count instead of a track id.
     */
    byte[] onRemoteAudioDataReport(byte[] buffer, int sampleRate, int channels, int samples);

    /**
     * Same return contract again, for the mixed audio frame.
     */
    byte[] onMixedAudioFrame(byte[] buffer, int sampleRate, int channels, int samples);

    void onAudioMixingPlayFinish();

    void onAudioEffectFinished(int soundId);

    /**
     * Pairs with onChatMessageRecived for ChatInfo messages. Signals have their own pair,
     * onSignalSent and onSignalRecived, which carry plain strings.
     */
    void onChatMessageSent(ChatInfo chatInfo, int errorCode);

    void onChatMessageRecived(long uid, ChatInfo chatInfo);

    void onSignalSent(String msg, int errorCode);

    void onSignalRecived(long uid, String type, String msg);

    void onPlayChatAudioCompletion(String s);

    void onStatusOfRtmpPublish(int error);

    void reportH264SeiContent(String seiStr, long uid);

    void onLastmileQuality(int quality);

    void onVideoMixerCreated();

    void onUserKicked(long uid, int reason);

    void onDualSteamModeEnabled(long uid, boolean isEnabled);

    void onAkamaiServerID(String streamId, String serverId);

    void onRtcPushStatus(String url, boolean status);

    void onAnchorEnter(long uid, long chatUid, String id, int status);

    void onAnchorExit(long uid, long chatUid);

    void onAnchorLinkResponse(long uid, long chatUid);

    void onFirstRemoteVideoDecoded(long uid, String type, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(long uid, String type, int width, int height, int elapsed);

    void onLocalVideoStats(LocalVideoStats localVideoStats);

    void onLocalAudioStats(LocalAudioStats localAudioStats);

    void onRemoteAudioStats(RemoteAudioStats remoteAudioStats);

    void onRemoteVideoStats(RemoteVideoStats remoteVideoStats);

    void onRtcStats(RtcStats rtcStats);

    /**
     * Both capture callbacks take the same TTTVideoFrame type.
     */
    void onLocalVideoFrameCaptured(TTTVideoFrame videoFrame);

    void onLocalVideoFrameCapturedBytes(TTTVideoFrame videoFrame);

    void onRemoteVideoFrameDecodedOfUid(long uid, TTTVideoFrame videoFrame);

    void onRemoteVideoFrameDecodedOfUid(long uid, String type, TTTVideoFrame videoFrame);

    void onAnchorUnlinkResponse(long uid, long chatUid, int errorCode);

    void onAudioRecordFinish();

    void onConnectionChangedToState(int status);

    void onReceiveAudioLyric(long uid, String buffer);

}

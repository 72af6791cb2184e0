package com.bribetix.wstechapi;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.expansion.inter.FensaNexEngineEventInterQM;

/**
 * Implements FensaNexEngineEventInterQM rather than extending FensaNexEngineEventHandler. This is the
 * handler type the three-argument create accepts.
 */
public abstract class FensaNexEngineEventHandlerQM implements FensaNexEngineEventInterQM {

    /**
     * Boolean overload of onUserJoined. The int overload further down is a separate callback, so a
     * subclass that overrides only one misses calls to the other.
     */
    @Override
    public void onUserJoined(long uid, int elapsed, boolean isJoined) {
    }

    /**
     * No-op default. This callback and the ones below it up to onVideoConnectFailed have no
     * counterpart in FensaNexEngineEventHandler.
     */
    @Override
    public void onRequestIFrame() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onChangeEncParam(int width, int height) {
    }

    @Override
    public void onVideoConnectFailed(long uid) {
    }

    /**
     * 当前通话发生错误的回调
     *
     * @param error 错误码
     */
    @Override
    public void onError(int error) {
    }

    /**
     * 加入频道成功的回调
     *
     * @param channel String 频道名
     * @param uid        返回一个独一无二的id值标识当前用户。
     * @param elapsed   int 从加入频道开始到发生此事件过去的时间（毫秒）
     */
    @Override
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    /**
     * 调用 leaveChannel 方法离开频道的回调。该方法显示离开频道和本次呼叫的统计信息(如时长，发送和接收的数据量)。
     *
     * @param stats 通话质量
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
    }

    /**
     * 用户切换角色主播和观众
     *
     * @param uid  用户ID
     * @param role 角色
     */
    @Override
    public void onClientRoleChanged(long uid, int role) {

    }

    /**
     * 用户被踢出频道的回调
     */
    @Override
    public void onUserKicked(long uid, int reason) {
    }

    /**
     * Int overload of onUserJoined; see the boolean form above.
     */
    @Override
    public void onUserJoined(long uid, int elapsed, int state) {
    }

    // 注意：主播用户切换角色为“观众”退出也会触发 onUserOffline 方法。
    // @param errorCode//错误码 不为0 则为意外掉线
    @Override
    public void onUserOffline(long uid, int errorCode) {
    }

    /**
     * 当前SDK跟服务器之间断开的回调，SDK会进行自动重连
     */
    @Override
    public void onConnectionLost() {
    }

    /**
     * 重连服务器失败的回调
     */
    @Override
    public void onReconnectServerFailed() {
    }

    /**
     * 重连服务器成功的回调
     */
    @Override
    public void onReconnectServerSucceed() {
    }

    /**
     * Token 即将过期时触发本回调。收到本回调时，需要用户重新生成新的 Token 并调用 renewToken 重新设置更新 Token
     */
    @Override
    public void onTokenPrivilegeWillExpire() {
    }

    /**
     * 接收到来自发端的 SEI 信息
     *
     * @param s
     */
    @Override
    public void onSetSEI(String s) {
    }

    /**
     * 说话者音量提示回调。
     *
     * @param uid      当前说话人员 uid
     * @param audioVolume 音量
     * @param audioTotalVolume         总音量
     */
    @Override
    public void onAudioVolumeIndication(long uid, int audioVolume, int audioTotalVolume) {
    }

    /**
     * 解码第一帧的音频回调
     *
     * @param uid 用户ID
     */
    @Override
    public void onFirstAudioFrameDecoded(long uid) {
    }

    /**
     * 摄像头准备完毕的回调
     */
    @Override
    public void onCameraReady() {
    }

    /**
     * 视频采集停止
     */
    @Override
    public void onVideoStopped() {
    }

    /**
     * 第⼀帧视频显示回调
     *
     * @param width   视频宽
     * @param height  视频高
     * @param elapsed 从joinChannel 到首次视频帧显示的时间延迟，单位是毫秒。
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    /**
     * 解码收到的第一帧远端视频回调
     *
     * @param uid 用户ID
     * @param width    视频宽
     * @param height   视频高
     * @param elapsed  耗时（毫秒）
     */
    @Override
    public void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed) {
    }

    /**
     * 收到第一帧远端视频回调
     *
     * @param uid 用户ID
     * @param width    视频宽
     * @param height   视频高
     * @param elapsed  耗时（毫秒）
     */
    @Override
    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
    }

    /**
     * Typed overload, separate from the four-argument onFirstRemoteVideoDecoded above.
     */
    @Override
    public void onFirstRemoteVideoDecoded(long uid, String type, int width, int height, int elapsed) {
    }

    /**
     * Typed overload, separate from the four-argument onFirstRemoteVideoFrame above.
     */
    @Override
    public void onFirstRemoteVideoFrame(long uid, String type, int width, int height, int elapsed) {
    }

    /**
     * 用户屏蔽说话回调
     *
     * @param is_Muted
     */
    @Override
    public void onSpeakingMuted(long uid, boolean is_Muted) {
    }

    /**
     * 远端用户音频流停止或恢复的回调
     *
     * @param isMuted 停止发送为true，否则为false
     */
    @Override
    public void onUserMuteAudio(long uid, boolean isMuted) {

    }

    @Override
    public void onUserEnableVideo(long uid, boolean enabled) {
    }

    /**
     * Typed overload of onUserEnableVideo, separate from the two-argument form.
     */
    @Override
    public void onUserEnableVideo(long uid, String type, boolean enabled) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onLocalVideoFrameCaptured(TTTVideoFrame tttVideoFrame) {
    }

    @Override
    public void onLocalVideoFrameCapturedBytes(TTTVideoFrame tttVideoFrame) {
    }

    @Override
    public void onRemoteVideoFrameDecodedOfUid(long uid, TTTVideoFrame videoFrame) {
    }

    @Override
    public void onRemoteVideoFrameDecodedOfUid(long uid, String type, TTTVideoFrame videoFrame) {
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats localVideoStats) {
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats localAudioStats) {
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
    }

    @Override
    public void onRtcStats(RtcStats stats) {
    }

    /**
     * Returns a new empty array on each call, not null, unlike the default in
     * FensaNexEngineEventHandler.
     */
    @Override
    public byte[] onLocalAudioDataReport(byte[] buffer, int audioTrackId, int sampleRate, int samples) {
        return new byte[0];
    }

    @Override
    public byte[] onRemoteAudioDataReport(byte[] buffer, int sampleRate, int channels, int samples) {
        // Same empty-array default as the local report, where the other base handler returns null.
        return new byte[0];
    }

    @Override
    public byte[] onMixedAudioFrame(byte[] buffer, int sampleRate, int channels, int samples) {
        // Returns an empty array here too, not null.
        return new byte[0];
    }

    /**
     * 音频文件播放结束回调
     */
    @Override
    public void onAudioMixingPlayFinish() {
    }

    /**
     * 音效播放结束回调
     *
     * @param soundId 音效 ID
     */
    @Override
    public void onAudioEffectFinished(int soundId) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onDualSteamModeEnabled(long uid, boolean isEnabled) {
    }

    @Override
    public void onRtcPushStatus(String url, boolean status) {
    }

    @Override
    public void onChatMessageSent(ChatInfo info, int errorCode) {
    }

    @Override
    public void onChatMessageRecived(long uid, ChatInfo chatInfo) {
    }

    @Override
    public void onSignalSent(String msg, int errorCode) {
    }

    @Override
    public void onSignalRecived(long uid, String type, String msg) {
    }

    @Override
    public void onPlayChatAudioCompletion(String s) {
    }

    @Override
    public void onStatusOfRtmpPublish(int error) {
    }

    /**
     * 接收来自服务器的 SEI 消息。
     *
     * @param seiStr
     * @param uid
     */
    @Override
    public void reportH264SeiContent(String seiStr, long uid) {
    }

    /**
     * 创建混频器的回调
     */
    @Override
    public void onVideoMixerCreated() {
    }

    @Override
    public void onAkamaiServerID(String streamId, String serverId) {
    }

    /**
     * 录音结束回调
     */
    @Override
    public void onAudioRecordFinish() {
    }

    @Override
    public void onConnectionChangedToState(int state) {
    }

    /**
     * The parameter names differ from the base handler's onAnchorEnter. Values arrive by position,
     * so the third and fourth arguments are the same strings and ints either way.
     */
    @Override
    public void onAnchorEnter(long uid, long channelId, String iniviteUrl, int iniviteMsg) {
    }

    @Override
    public void onAnchorExit(long uid, long channelId) {
    }

    @Override
    public void onAnchorLinkResponse(long uid, long channelId) {
    }

    @Override
    public void onAnchorUnlinkResponse(long uid, long channelId, int errorCode) {
    }

    @Override
    public void onReceiveAudioLyric(long uid, String buffer) {
    }
}

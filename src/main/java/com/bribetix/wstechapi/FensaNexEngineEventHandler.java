package com.bribetix.wstechapi;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;

/**
 * SDK 事件回调的默认空实现，按需重写
 */
public abstract class FensaNexEngineEventHandler implements FensaNexEngineEventInter {
    /**
     * 当前通话发生错误的回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onError(int errorCode) {
    }

    /**
     * 加入频道成功的回调
     *
     * @param channelId String 频道名
     * @param uid       返回一个独一无二的id值标识当前用户。
     * @param elapsed   int 从加入频道开始到发生此事件过去的时间（毫秒）
     */
    @Override
    public void onJoinChannelSuccess(String channelId, long uid, int elapsed) {
    }

    /**
     * 调用 leaveChannel 方法离开频道的回调。
     *
     * @param stats From this callback, the application retrieves session information, such as the call
     *              duration and statistics.
     *              <p>
     *              RtcStats:{@link RtcStats}
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
    }

    /**
     * Empty default, like every callback in this class, so a subclass overrides only the events it
     * handles.
     */
    @Override
    public void onClientRoleChanged(long uid, int role) {
    }

    /**
     * 有新用户加入频道的回调。
     *
     * @param uid     远端用户ID
     * @param elapsed int 耗时（毫秒）
     * @param type    流类型
     */
    @Override
    public void onUserJoined(long uid, int elapsed, int type) {
    }

    // 注意：主播用户切换角色为“观众”退出也会触发 onUserOffline 方法。
    // @param errorCode//错误码 不为0 则为意外掉线
    @Override
    public void onUserOffline(long uid, int errorCode) {
    }

    /**
     * 当通讯频道断开时，SDK 会触发此回调，并且开始自动重连。
     */
    @Override
    public void onConnectionLost() {
    }

    /**
     * 当通讯频道重连服务器失败时回调
     */
    @Override
    public void onReconnectServerFailed() {
    }

    /**
     * 重连服务器成功后回调
     */
    @Override
    public void onReconnectServerSucceed() {
    }

    /**
     * Token即将过期。
     * 如果使用 Token 验证，当 Token 过期后，SDK 会触发此回调。此时需要用户重新生成 Token 并调用 renewToken 更新 Token。
     */

    @Override
    public void onTokenPrivilegeWillExpire() {
    }

    /**
     * 接收来自服务器的 SEI 消息。
     *
     * @param SEI
     */
    @Override
    public void onSetSEI(String SEI) {
    }

    /**
     * 说话者音量提示回调。
     *
     * @param userID             当前说话人员 uid
     * @param totalVolume 当前说话人员的音量
     * @param deltaVolume        音量增量变化值
     */

    @Override
    public void onAudioVolumeIndication(long userID, int totalVolume, int deltaVolume) {
    }

    /**
     * 解码第一帧音频的回调
     */
    @Override
    public void onFirstAudioFrameDecoded(long userID) {
    }

    /**
     * 摄像头启动的回调
     */
    @Override
    public void onCameraReady() {
    }

    /**
     * 视频流停止之后收到的回调
     */
    @Override
    public void onVideoStopped() {
    }

    /**
     * 本地视频首帧回调
     *
     * @param width   视频宽
     * @param height  视频高
     * @param elapsed 从joinChannel 到首次视频帧显示的时间延迟，单位是毫秒。
     */

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    /**
     * 远端视频的首帧解码成功的回调。
     *
     * @param uid     远端用户ID
     * @param width   视频宽
     * @param height  视频高
     * @param elapsed 首帧显示时延，单位毫秒。
     */

    @Override
    public void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed) {
    }

    /**
     * 远端视频的首帧画面渲染成功时回调。
     *
     * @param uid     远端用户ID
     * @param width   视频宽
     * @param height  视频高
     * @param elapsed 首帧显示时延，单位毫秒。
     */

    @Override
    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
    }

    /**
     * 用户屏蔽说话回调
     *
     * @param is_Muted 是否屏蔽音频
     */
    @Override
    public void onSpeakingMuted(long from, boolean is_Muted) {
    }

    /**
     * 远端用户重新发送（mute=false）或者停止发送（mute= true）音频流。
     *
     * @param uid  远端用户ID
     * @param mute 是否停止发送音频流
     */
    @Override
    public void onUserMuteAudio(long uid, boolean mute) {
    }

    /**
     * 是否重新发送（enabled=true）或者停止发送（enabled=false）视频流。
     *
     * @param userID  远端用户ID
     * @param enabled 是否发送视频流
     */
    @Override
    public void onUserEnableVideo(long userID, boolean enabled) {
    }

    /**
     * Overload that adds a stream type string. It is a separate callback from the two-argument
     * form, so overriding one does not catch calls to the other.
     */
    @Override
    public void onUserEnableVideo(long userID, String type, boolean enabled) {
    }

    /**
     * 当前输出声音变化的回调。
     *
     * @param routing 当前音频路由
     */
    @Override
    public void onAudioRouteChanged(int routing) {
    }

    /**
     * Default returns null. FensaNexEngineEventHandlerQM returns an empty array instead, so the
     * caller gets a different value depending on which base class a handler extends.
     */
    @Override
    public byte[] onLocalAudioDataReport(byte[] buffer, int audioTrackId, int sampleRate, int samples) {
        return null;
    }

    /**
     * 自定义远端音频数据
     *
     * @param buffer
     * @param sampleRate 采样率
     * @param channels   声道
     * @param samples    采样个数
     */
    @Override
    public byte[] onRemoteAudioDataReport(byte[] buffer, int sampleRate, int channels, int samples) {
        // Same null default as the local report above.
        return null;
    }

    @Override
    public byte[] onMixedAudioFrame(byte[] buffer, int sampleRate, int channels, int samples) {
        // Same null default as the other audio data reports.
        return null;
    }

    @Override
    public void onAudioMixingPlayFinish() {
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
    }

    @Override
    public void onChatMessageSent(ChatInfo chatInfo, int errorCode) {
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

    @Override
    public void reportH264SeiContent(String seiStr, long uid) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onVideoMixerCreated() {
    }

    @Override
    public void onUserKicked(long uid, int reason) {
    }

    @Override
    public void onDualSteamModeEnabled(long uid, boolean isEnabled) {
    }

    @Override
    public void onAkamaiServerID(String streamId, String serverId) {
    }

    @Override
    public void onRtcPushStatus(String url, boolean status) {
    }

    @Override
    public void onAnchorEnter(long uid, long chatUid, String id, int status) {
    }

    @Override
    public void onAnchorExit(long uid, long chatUid) {
    }

    @Override
    public void onAnchorLinkResponse(long uid, long chatUid) {
    }

    /**
     * Typed overload of onFirstRemoteVideoDecoded, separate from the four-argument one above, so
     * both need overriding to catch every call.
     */
    @Override
    public void onFirstRemoteVideoDecoded(long uid, String type, int width, int height, int elapsed) {
    }

    /**
     * Typed overload of onFirstRemoteVideoFrame, separate from the four-argument form above.
     */
    @Override
    public void onFirstRemoteVideoFrame(long uid, String type, int width, int height, int elapsed) {
    }

    /**
     * Stats of the local video.
     *
     * @param localVideoStats:{@link LocalVideoStats}
     */

    @Override
    public void onLocalVideoStats(LocalVideoStats localVideoStats) {
    }

    /**
     * Stats of the local audio.
     *
     * @param localAudioStats:{@link LocalAudioStats}
     */
    @Override
    public void onLocalAudioStats(LocalAudioStats localAudioStats) {
    }

    /**
     * Stats of the audio remote.
     *
     * @param remoteAudioStats:{@link RemoteAudioStats}
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
    }

    /**
     * Stats of the video remote.
     *
     * @param remoteVideoStats RemoteVideoStats:{@link RemoteVideoStats}
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
    }

    /**
     * Statistics of the current call.
     *
     * @param rtcStats:{@link RtcStats}
     */
    @Override
    public void onRtcStats(RtcStats rtcStats) {
    }

    /**
     * @param videoFrame:{TTTVideoFrame}
     */
    @Override
    public void onLocalVideoFrameCaptured(TTTVideoFrame videoFrame) {
    }

    /**
     * @param videoFrame:{TTTVideoFrame}
     */
    @Override
    public void onLocalVideoFrameCapturedBytes(TTTVideoFrame videoFrame) {
    }

    /**
     * @param videoFrame:{TTTVideoFrame}
     */
    @Override
    public void onRemoteVideoFrameDecodedOfUid(long uid, TTTVideoFrame videoFrame) {
    }

    /**
     * @param videoFrame:{TTTVideoFrame}
     */
    @Override
    public void onRemoteVideoFrameDecodedOfUid(long uid, final String type, TTTVideoFrame videoFrame) {
    }

    /**
     * Empty default, like the other anchor callbacks above.
     */
    @Override
    public void onAnchorUnlinkResponse(long uid, long chatUid, int errorCode) {
    }

    /**
     * 音频录制结束事件
     */
    @Override
    public void onAudioRecordFinish() {
    }

    /**
     * 网络状态发生变化时的回调
     *
     * @param status 连接状态
     */
    @Override
    public void onConnectionChangedToState(int status) {
    }

    @Override
    public void onReceiveAudioLyric(long uid, String buffer) {
    }
}

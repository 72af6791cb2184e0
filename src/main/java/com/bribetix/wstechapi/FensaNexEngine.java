package com.bribetix.wstechapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ScreenRecordConfig;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;
import com.bribetix.wstechapi.internal.FensaNexEngineImpl;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bribetix.wstechapi.model.TTTVideoMixerCanvas;
import com.bribetix.wstechapi.model.VideoCanvas;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

/**
 * Entry point that holds one engine for the whole process. All the static methods share that
 * instance, and the abstract methods are implemented by the engine type built in create.
 */
public abstract class FensaNexEngine {

    /**
     * Declared volatile because getInstance reads it without the class lock, so a thread calling
     * getInstance after another thread's create sees the fully assigned reference. It is written
     * only inside synchronized create, and destroy never sets it back to null.
     */
    private static volatile FensaNexEngineImpl mInstance = null;

    /**
     * Convenience overload that always passes false for isNewInstance and forwards the handler to
     * the general create. Taking the class lock again inside that call is fine because Java
     * monitors are reentrant.
     */
    public static synchronized FensaNexEngine create(Context context, String appId,
                                                         FensaNexEngineEventHandlerQM handler) {
        return create(context, appId, false, handler);
    }

    /**
     * Returns the same engine object on every successful call. isNewInstance reaches the
     * constructor only on the first call and is ignored afterwards. Returns null only when context
     * is null.
     */
    public static synchronized FensaNexEngine create(Context context, String appId, boolean isNewInstance,
                                                         FensaNexEngineEventInter handler) {
        // A null context leaves any existing engine untouched and returns null, so callers must
        // check the result before using it.
        if (context == null) {
            return null;
        }

        // The first call constructs the engine. Later calls reinitialize it in place, so
        // references kept from earlier create or getInstance calls stay valid and see the new
        // appId and handler.
        if (mInstance == null) {
            mInstance = new FensaNexEngineImpl(context, appId, isNewInstance, handler);
        } else {
            // isNewInstance is not passed here, so a second create with true still returns the
            // existing object rather than a new one.
            mInstance.reinitialize(context, appId, handler);
        }
        return mInstance;
    }

    /**
     * Unsynchronized read. It is null until create has succeeded once. After destroy it still
     * returns the destroyed object, because destroy keeps the field.
     */
    public static FensaNexEngine getInstance(){
        return mInstance;
    }

    /**
     * Tears the engine down but keeps the reference, so a later create takes the reinitialize
     * branch instead of constructing a new engine. Calling this before any create does nothing.
     */
    public static synchronized void destroy() {
        if (mInstance != null){
            mInstance.doDestroy();
        }
    }

    /**
     * 设置转发的服务器IP和端口
     *
     * @param serverIp
     * @param serverPort
     */
    public abstract void setServerIp(String serverIp, int serverPort);

    /**
     * Accepts only the narrower FensaNexEngineEventHandler, while create accepts any
     * FensaNexEngineEventInter.
     */
    public abstract void setFensaNexEngineEventHandler(FensaNexEngineEventHandler eventHandler);

    public abstract FensaNexEngineExtend getFensaNexEngineExtend();

    public abstract String getSdkVersion();

    public abstract int getConnectionState();

    public abstract IAudioEffectManager getAudioEffectManager();

    /**
     * 设置日志等级
     *
     * @param filter
     * @return 0 or < 0 : method call failed
     */
    public abstract int setLogFilter(int filter);

    /**
     * 设置日志路径
     *
     * @param filePath
     * @return 0 or < 0 : method call failed
     */
    public abstract int setLogFile(String filePath);

    /**
     * 设置频道属性
     *
     * @param profile
     * @return 0 or < 0 : method call failed
     */
    public abstract int setChannelProfile(int profile);

    /**
     * 设置用户角色
     *
     * @param role
     * @return 0 or < 0 : method call failed
     */
    public abstract int setClientRole(int role);

    /***
     * 设置TCP服务器代理地址
     *
     * @param key
     * @param value
     * @return 0 or < 0 : method call failed
     */
    public abstract int getAkamai(String key, String value);

    /**
     * 加入房间
     *
     * @param devId     userID
     * @param channelId 房间ID
     * @param token     校验
     * @return 0 or < 0 : method call failed
     */
    public abstract int joinChannel(String devId, String channelId, long token);

    /**
     * 加入房间
     *
     * @param devId                  userID
     * @param channelId              房间ID
     * @param token                  token
     * @param autoSubscribeAudio     是否自动订阅所有音频流
     * @param autoSubscribeVideo     是否自动订阅所有视频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int joinChannel(String devId, String channelId,
                                    long token, boolean autoSubscribeAudio, boolean autoSubscribeVideo);

    /**
     * 更新过期token
     *
     * @param token 校验
     * @return 0 or < 0 : method call failed
     */
    public abstract int renewToken(String token);

    /**
     * 启用本地视频采集和渲染
     *
     * @param enabled true
     *                  :启用本地视频采集和渲染
     *                  false
     *                  :disable
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableLocalVideo(boolean enabled);

    /**
     * 停止/恢复发送本地音频流
     *
     * @param mute true
     *             :停止发送本地音频流false
     *             :继续发送本地音频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteLocalAudioStream(boolean mute);

    /**
     * 设置是否使用扬声器
     *
     * @param speakerOn true
     *                    :启用扬声器
     *                    false
     *                    :禁用扬声器
     * @return 0 or < 0 : method call failed
     */
    public abstract int setEnableSpeakerphone(boolean speakerOn);

    /**
     * 获取扬声器状态
     *
     * @return true
     * :扬声器已启用false
     * :扬声器未启用
     */
    public abstract boolean isSpeakerphoneEnabled();

    /**
     * Sets the default route, as distinct from the on/off switch in setEnableSpeakerphone above.
     */
    public abstract int setDefaultAudioRouteToSpeakerphone(boolean defaultToSpeaker);

    /**
     * 启用视频
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableVideo();

    /**
     * Counterpart of enableVideo, with the same int result convention as the other calls here.
     */
    public abstract int disableVideo();

    /**
     * 多人通话设置视频属性
     *
     * @param width          宽
     * @param height         高
     * @param frameRateInput 每秒采集帧数
     * @param bitRateInput      编码码率
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoProfile(int width, int height, int frameRateInput, int bitRateInput);

    /**
     * 设置视频属性
     *
     * @param profile                         属性
     * @param useDefaultAudioBitrateIfNoValue 如果音频码率没有值使用默认值
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoProfile(int profile, boolean useDefaultAudioBitrateIfNoValue);

    /**
     * 启动本地视频.
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int startPreview();

    /**
     * 停止本地视频.
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopPreview();

    /**
     * 设置本地渲染视频view属性.
     *
     * @param local      canvas属性
     * @param renderMode
     * @return 0 or < 0 : method call failed
     */
    public abstract int setupLocalVideo(VideoCanvas local, int renderMode);

    /**
     * 设置远端渲染视频view属性.
     *
     * @param remote canvas属性
     * @return 0 or < 0 : method call failed
     */
    public abstract int setupRemoteVideo(VideoCanvas remote);

    /**
     * 主播连麦时候，订阅其它连麦者的视频流.
     *
     * @param channelId 连麦主播的频道ID
     * @return 0 or < 0 : method call failed
     */
    public abstract int subscribeOtherChannel(long channelId);

    /**
     * 主播连麦后取消订阅其它连麦者的视频流.
     *
     * @param channelId 连麦主播的频道ID
     * @return 0 or < 0 : method call failed
     */
    public abstract int unSubscribeOtherChannel(long channelId);

    /**
     * 停止/恢复接收所有用户的远程音频流.
     *
     * @param receiveAllType true
     *                       :停止接收所有用户的远程音频流
     *                       false
     *                       :恢复接收所有用户的远程音频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteAllRemoteAudioStreams(boolean receiveAllType);

    /**
     * 停止/恢复接收所有用户的远程视频流
     *
     * @param receiveAllType true
     *                       :停止接收所有用户的远端视频流
     *                       false
     *                       :恢复接收所有用户的远端视频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteAllRemoteVideoStreams(boolean receiveAllType);

    /**
     * 停止/恢复接收指定用户的远程音频流
     *
     * @param uid            用户ID
     * @param receiveAllType true
     *                       :停止接收指定用户的远程音频流
     *                       false
     *                       :恢复接收指定用户的远程音频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteRemoteAudioStream(long uid, boolean receiveAllType);

    /**
     * 停止/恢复接收指定用户的远程视频流
     *
     * @param uid uid 用户ID
     * @param receiveAllType true
     *                       :停止接收指定用户的远程视频流
     *                       false
     *                       :恢复接收指定用户的远程视频流
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteRemoteVideoStream(long uid, boolean receiveAllType);

    /**
     * 停止/恢复接收指定用户指定类型的远程视频流
     *
     * @param uid
     * @param type
     * @param receiveAllType true
     *                       :停止接收
     *                       false
     *                       :恢复接收
     * @return 0 or < 0 : method call failed
     */
    public abstract int muteRemoteVideoStream(long uid, String type, boolean receiveAllType);

    /**
     * 设置订阅的视频流类型
     *
     * @param uid
     * @param type
     * @return 0 or < 0 : method call failed
     */
    public abstract int setRemoteVideoStream(long uid, int type);

    /**
     * 发送聊天信息.
     *
     * @param uid  接收用户ID
     * @param type 消息发送的类型
     * @param msg  文本信息
     * @return 0 or < 0 : method call failed
     */
    public abstract int sendChatMessage(long uid, int type, String msg, String customInfo);

    /**
     * 发送信令消息.
     *
     * @param uid  目标用户ID
     * @param name 信令名称
     * @param data 数据信息
     * @return 0 or < 0 : method call failed
     */
    public abstract int sendSignal(long uid, String name, String data);

    /**
     * 发送歌词信息
     *
     * @param lyric 歌词内容
     * @return 0 or < 0 : method call failed
     */
    public abstract int sendAudioLyric(String lyric);

    /**
     * 将外部音频裸流传递到SDK中.
     *
     * @param audioData 音频buffer数据
     * @return 0 or < 0 : method call failed
     */
    public abstract int pushExternalAudioFrame(byte[] audioData);

    /**
     * 自定义音频数据格式
     *
     * @param useExternalAudio true
     *                         :自定义音频数据格式false
     *                         :根据默认SDK数据输入
     * @param sampleRate       采样率
     *                         :8000
     *                         16000
     *                         32000
     *                         44100
     *                         48000
     * @param channels         // 声道:
     *                         // 1 - Mono(单声道)
     *                         // 2 - Stereo(立体声)
     * @return 0 or < 0 : method call failed
     */
    public abstract int setExternalAudioSource(boolean useExternalAudio,
                                               int sampleRate, int channels);

    /**
     * PCM音频数据格式 mix data to normal stream.
     *
     * @param sampleRate       采样率
     *                         :8000
     *                         16000
     *                         32000
     *                         44100
     *                         48000
     * @param channels         声道:
     *                         1 - Mono(单声道)
     *                         2 - Stereo(立体声)
     * @param samplesPerCall sample per call
     * @return 0 or < 0 : method call failed
     */
    public abstract int setMixedAudioFrameParameters(int sampleRate, int channels, int samplesPerCall);

    /**
     * PCM音频数据录制帧采样 record data from all remote users.
     *
     * @param sampleRate       采样率
     *                         :8000
     *                         16000
     *                         32000
     *                         44100
     *                         48000
     * @param channels         声道:
     *                         1 - Mono(单声道)
     *                         2 - Stereo(立体声)
     * @param samplesPerCall sample per call
     * @return 0 or < 0 : method call failed
     */
    public abstract int setRecordingAudioFrameParameters(int sampleRate, int channels, int samplesPerCall);

    /**
     * PCM音频数据播放采样设置 play data from all remote users.
     *
     * @param sampleRate       采样率
     *                         :8000
     *                         16000
     *                         32000
     *                         44100
     *                         48000
     * @param channels         声道:
     *                         1 - Mono(单声道)
     *                         2 - Stereo(立体声)
     * @param samplesPerCall   sample per call
     * @return 0 or < 0 : method call failed
     */
    public abstract int setPlaybackAudioFrameParameters(int sampleRate, int channels, int samplesPerCall);

    /**
     * 设置本地和远端视频镜像
     *
     * @param mirrorLocal
     * @param mirrorRemote
     */
    public abstract void setVideoMirrored(boolean mirrorLocal, boolean mirrorRemote);

    /**
     * 本地视频混频器
     *
     * @param width  宽
     * @param height 高
     * @param fps    帧率
     * @param drate  码率
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoMixerParams(int width, int height, int fps, int drate);

    /**
     * 设置远端视频view属性.
     *
     * @param remote 视频view
     * @return 0 or < 0 : method call failed
     */
    public abstract int setupRemoteVideoMixer(TTTVideoMixerCanvas remote);

    /**
     * 添加推流地址
     *
     * @param url
     * @param hasAudio
     * @return 0 or < 0 : method call failed
     */
    public abstract int addPublishStreamUrl(String url, boolean hasAudio);

    /**
     * 移除推流地址
     *
     * @param url
     * @return 0 or < 0 : method call failed
     */
    public abstract int removePublishStreamUrl(String url);

    /**
     * 设置本地视频背景
     *
     * @param imgPath
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoMixerBackgroundImgUrl(String imgPath, String imgName);

    /**
     * 设置本地视频背景
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoMixerBackgroundImgUrl(String imgPath);

    /**
     * 启用说话者音量提示
     *
     * @param interval
     * @param smooth
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    /**
     * 切换前后摄像头
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int switchCamera();

    /**
     * 获取当前开启的摄像头ID
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int getCameraFace();

    /**
     * 启用/禁用耳返.
     *
     * @param enabled true
     *                :启用false
     *                :禁用
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableAudioEarBack(boolean enabled);

    /**
     * 拉取RTMP直播流
     *
     * @param url
     * @param type
     * @return 0 or < 0 : method call failed
     */
    public abstract int startIjkPlayer(String url, boolean type);

    /**
     * 关闭RTMP直播流
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopIjkPlayer();

    /**
     * 推RTMP直播流
     *
     * @param url
     * @return 0 or < 0 : method call failed
     */
    public abstract int startRtmpPublish(String url);

    /**
     * 停止推RTMP直播流
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopRtmpPublish();

    /**
     * 更新推流地址
     * @param url
     * @return 0 or < 0 : method call failed
     */
    public abstract int updateRtmpUrl(String url);

    /**
     * 暂停推流
     * @return 0 or < 0 : method call failed
     */
    public abstract int pauseRtmpPublish();
    /**
     * 恢复推流
     * @return 0 or < 0 : method call failed
     */
    public abstract int resumeRtmpPublish();

    /**
     * 设置视频合成布局
     *
     * @param layout
     * @return 0 or < 0 : method call failed
     */
    public abstract int setVideoCompositingLayout(VideoCompositingLayout layout);

    /**
     * 设置Sei信息
     *
     * @param seiMsg
     * @return 0 or < 0 : method call failed
     */
    public abstract int insertH264SeiContent(String seiMsg);

    /**
     * 启用/禁用双流模式
     *
     * @param isEnable
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableDualStreamMode(boolean isEnable);

    /**
     * 获取硬件编码是否支持纹理编码
     *
     * @return 硬件编码是否支持纹理编码
     */
    public abstract boolean isTextureEncodeSupported();

    /**
     * 是否支持曝光
     * @return
     */
    public abstract boolean isCameraExposurePositionSupported();

    /**
     * 是否支持闪光灯
     * @return
     */
    public abstract boolean isCameraTorchSupported();

    /**
     * 打开和关闭闪光灯
     * @param isOn
     * @return 是否成功
     */
    public abstract boolean setCameraTorchOn(boolean isOn);

    /**
     * 是否支持手动聚焦
     * @return
     */
    public abstract boolean isCameraFocusSupported();

    /**
     * 是否支持脸部聚焦模式
     * @return
     */
    public abstract boolean isCameraAutoFocusFaceModeSupported();

    /**
     * 是否支持焦距设置
     * @return
     */
    public abstract boolean isCameraZoomSupported();

    /**
     * 获取最大焦距
     * @return
     */
    public abstract int getCameraMaxZoomFactor();

    /**
     * 设置当前焦距
     * @param factor
     * @return
     */
    public abstract boolean setCameraZoomFactor(int factor);

    /**
     * 开启和关闭美颜效果
     *
     * @param isEnabled true 启用美颜效果
     *                  其它禁用美颜效果,此时后几个参数可不填
     * @param beauty 美颜效果 [0-1]
     * @param whitening  美白效果 [0-1]
     * @return 0 or < 0 : method call failed
     */
    public abstract int setBeautyFaceStatus(boolean isEnabled, float beauty, float whitening);

    /**
     * 启用/禁用混音音频数据回调
     *
     * @param isEnable
     */
    public abstract void enableMixAudioDataReport(boolean isEnable);

    /**
     * 启用/禁用本地和远端音频数据回调
     *
     * @param isEnableLocal
     * @param isEnableRemote
     */
    public abstract void enableAudioDataReport(boolean isEnableLocal, boolean isEnableRemote);

    /**
     * 开启音频录制
     *
     * @param path
     * @param quality
     * @return 0 or < 0 : method call failed
     */
    public abstract int startAudioRecording(String path, int quality);

    /**
     * 停止音频录制
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopAudioRecording();

    /**
     * 离开频道
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int leaveChannel();

    /**
     * 跨房间通话
     *
     * @param isEnabled
     */
    public abstract void enableCrossRoom(boolean isEnabled);

    /**
     * 停止录制本地录音和远端的播放音轨
     * @param isSave true : 保存到SD卡中
     *                false :  不保存到SD，直接返回到回调中
     * @return 0  indicates the method call is successful <BR>
     * < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int stopAudioPlayAndRecord(boolean isSave);

    /**
     * 开始播放在线音乐
     *
     * @param path 歌曲地址
     * @param loopback  是否回环
     * @param replace
     * @param cycle
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int startAudioMixing(String path, boolean loopback,
                                         boolean replace, int cycle);

    /**
     * 停止播放在线音乐
     *
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int stopAudioMixing();

    /**
     * 暂停播放在线音乐
     *
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int pauseAudioMixing();

    /**
     * 继续播放在线音乐
     *
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int resumeAudioMixing();

    /**
     * 调整音乐本地和远端的播放音量
     *
     * @param volume
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int adjustAudioMixingVolume(int volume);

    /**
     * 调整音乐本地的播放音量
     *
     * @param volume 默认100 [0-100]
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int adjustAudioMixingPlayoutVolume(int volume);

    /**
     * 调整远端的播放音量
     *
     * @param volume 默认100 [0-100]
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int adjustAudioMixingPublishVolume(int volume);

    /**
     * 播放音乐的时候，在本地听到自己的声音的音量
     *
     * @param volume
     * @return 0  indicates the method call is successful <BR>
     * < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int adjustAudioMixingSoloVolume(int volume);

    /**
     * 当前播放混音资源文件的时长，单位毫秒。
     *
     * @return 0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int getAudioMixingDuration();

    /**
     * 当前播放混音资源文件的播放进度，单位毫秒。
     *
     * @return >0  indicates the method call is successful <BR>
     *         < 0 indicates the method call is failure. see error code for detail
     */
    public abstract int getAudioMixingCurrentPosition();

    /**
     * 设置音乐播放位置
     *
     * @param pos 单位：毫秒
     * @return 0 if the method call is successful,
     * otherwise error code will be returned. see error code for detail
     */
    public abstract int setAudioMixingPosition(long pos);

    /**
     * 设置优先使用的音频编码格式
     *
     * @param audioCodecIndex 音频编码格式
     * @param audioBitrate    音频码率
     * @param audioChannels   声道数
     * @return 0 or < 0 : method call failed
     */
    public abstract int setPreferAudioCodec(int audioCodecIndex, int audioBitrate, int audioChannels);

    /**
     * 设置高音质音频参数
     *
     * @param fullMode
     * @return 0 or < 0 : method call failed
     */
    @Deprecated
    public abstract int setHighQualityAudioParameters(boolean fullMode);

    /**
     * 创建渲染视图
     *
     * @param context
     * @return SurfaceView or IjkVideoView
     */
    public abstract SurfaceView CreateRendererView(Context context);
    /**
     * Same role as CreateRendererView, but returns the IjkVideoView type imported above; that
     * method's doc lists both view kinds.
     */
    public abstract IjkVideoView CreateIjkRendererView(Context context);

    /**
     * 多方通话视频混频器
     * @return 0 or < 0 : method call failed
     */
    public abstract int enableVideoMixer(boolean isEnabled);

    /**
     * 启动录屏服务（此接口为使用mediaProjection实现录屏的启动服务接口）
     *
     * @param data
     * @param recordConfig
     * @return
     */
    public abstract int startRecordScreen(Intent data, ScreenRecordConfig recordConfig);

    /**
     * 停止录屏服务
     *
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopScreenCapture();

    /**
     * 申请录屏权限
     * @param activity
     * @return 0 or < 0 : method call failed
     */
    public abstract int tryRecordScreen(Activity activity);

    /**
     * 录屏并保存
     * @param data
     * @param recordConfig 录屏配置
     * @return
     */
    public abstract int startRecordScreenAndSave(Intent data, ScreenRecordConfig recordConfig);

    /**
     * 是否正在录屏
     *
     * @return 是否正在录屏
     */
    public abstract boolean isScreenRecording();

    /**
     * 强踢
     *
     * @param uid 用户ID
     * @return 是否成功
     */
    public abstract boolean kickChannelUser(long uid);

    /**
     * 开始录制聊天语音
     * @return 0 or < 0 : method call failed
     */
    public abstract int startRecordChatAudio();

    /**
     * 停止录制并发送语音消息
     * @param uid
     * @param path
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopRecordAndSendChatAudio(long uid, String path);

    /**
     * 取消录制聊天语音
     * @return 0 or < 0 : method call failed
     */
    public abstract int cancelRecordChatAudio();

    /**
     * 播放聊天语音信息
     * @param path
     * @return 0 or < 0 : method call failed
     */
    public abstract int startPlayChatAudioFileName(String path);

    /**
     * 停止播放聊天语音信息
     * @return 0 or < 0 : method call failed
     */
    public abstract int stopPlayChatAudio();

    /**
     * Query companion to the chat audio play and stop calls above.
     */
    public abstract boolean isChatAudioPlaying();

    /**
     * 自定义视频数据格式
     * @param useExternalVideo
     * @param isTextureEnabled
     * @param isEncoded
     * @return 0 or < 0 : method call failed
     */
    public abstract int setExternalVideoSource(boolean useExternalVideo, boolean
            isTextureEnabled, boolean isEncoded);

    /**
     * 推送外部视频帧
     *
     * @param frame
     * @return
     */
    public abstract boolean pushExternalVideoFrame(TTTVideoFrame frame);

    /**
     * 开启上行加速
     *
     * @param isEnabled
     * @return
     */
    public abstract int enableUplinkAccelerate(boolean isEnabled);

    /**
     * 建立连接之前的网络测试
     *
     * @return return
     */
    public abstract int enableLastmileTest();

    /**
     * 停止建立连接之前的网络测试
     *
     * @return return
     */
    public abstract int disableLastmileTest();

    /**
     * 设置耳返音量
     *
     * @param gain
     * @return return
     */
    public abstract int setAudioEarBackVolume(int gain);

    /**
     * Takes a whole PublisherConfiguration object, unlike the url-based publish calls above.
     */
    public abstract int configPublisher(PublisherConfiguration publisherConfig);

    /**
     * 连麦
     *
     * @param anchorUid
     * @param channelId
     * @return
     */
    @Deprecated
    public abstract int linkOtherAnchor(long anchorUid, long channelId);

    /**
     * 下麦
     *
     * @param anchorUid
     * @param channelId
     * @param s
     * @return
     */
    @Deprecated
    public abstract int unlinkOtherAnchor(long anchorUid, long channelId, String s);

    /**
     * 设置默认订阅的远端视频流类型
     *
     * @param streamType 视频流类型
     */
    public abstract int setRemoteDefaultVideoStreamType(int streamType);

    public abstract int muteRemoteSpeaking(long uid, boolean isMute);

    /**
     * Affects remote video only. setVideoMirrored above sets local and remote together.
     */
    public abstract void setRemoteVideoMirrored(boolean isEnabled);

    public abstract int setAudioMixerParams(int sampleRete, int sampleCount, int frameSize);

    /**
     * The timeout is given in whole seconds.
     */
    public abstract void setSignalTimeout(int seconds);
}

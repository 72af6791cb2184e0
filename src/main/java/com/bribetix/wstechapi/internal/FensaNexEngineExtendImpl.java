/*
 * Adds extra engine controls: local audio muting, the render mode flag, the system audio mode,
 * pushing encoded H.264 frames and querying the current speakers. The setters run their work
 * inside executeInter on the sync helper, passing a log label and a callback whose int result is
 * the status: 0 for success, -4 or -5 when the request is refused. Frame pushing sends each frame
 * through the engine's video module via checkFrame, passing the engine's insert bytes only for key
 * frames, then hands the result to the external video module. Shared state lives in GlobalConfig
 * (room membership, render mode) and in the engine instance captured at construction.
 */
package com.bribetix.wstechapi.internal;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalAudioModuleImpl;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.ExternalVideoModuleCallback;
import com.bribetix.audiocore.MyAudioApi;
import com.bribetix.audiocore.MyAudioApiImpl;
import com.bribetix.library.GlobalConfig;
import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.RemoteSurfaceView;
import com.bribetix.videocore.TTTImageView;
import com.bribetix.wstechapi.FensaNexEngine;
import com.bribetix.wstechapi.FensaNexEngineExtend;
import com.bribetix.wstechapi.inter.TTTInterSyncHepler;
import com.bribetix.wstechapi.model.TTTLocalModuleConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class FensaNexEngineExtendImpl implements FensaNexEngineExtend{

    /**
     * Supplies the context, the insert bytes and the video module handling used below.
     */
    private FensaNexEngineImpl mFensaNexEngine;
    /**
     * Every setter routes through this helper, which receives a log label and a callback whose
     * return value is the status.
     */
    private TTTInterSyncHeplerImpl mTTTInterSyncHeplerImpl;

    FensaNexEngineExtendImpl(TTTInterSyncHeplerImpl ttt) {
        mTTTInterSyncHeplerImpl = ttt;
        // The engine is fetched once here, and the cast requires the shared instance to be a
        // FensaNexEngineImpl.
        mFensaNexEngine = (FensaNexEngineImpl) FensaNexEngine.getInstance();
    }

    @Override
    public void muteRtmpPublishAudioStream(final boolean muted) {
        // The method returns void, so the callback's status of 0 is discarded by the caller.
        mTTTInterSyncHeplerImpl.executeInter("muteRtmpPublishAudioStream muted : " + muted, new TTTInterSyncHepler() {
            @Override
            public int run() {
                MyAudioApi.getInstance(null).muteLocal(muted);
                return 0;
            }
        });
    }

    @Override
    public void enableVideoFboMode(final boolean enabled) {
        mTTTInterSyncHeplerImpl.executeInter("enableVideoFboMode enabled : " + enabled, new TTTInterSyncHepler() {
            @Override
            public int run() {
                // The render mode can only be changed outside of a room
                if(GlobalConfig.mIsInRoom.get()){
                    // The flag is left unchanged, so the previous render mode stays in force.
                    return -4;
                }else {
                    // Stored in the global config rather than on this object, so it outlasts this
                    // instance.
                    GlobalConfig.mIsRenderFboMode = enabled;
                    return 0;
                }
            }
        });
    }

    @Override
    public TTTImageView createRendererImageView(SurfaceView view) {
        PviewLog.d("FensaNexEngine", "createRendererImageView -> view : " + view);
        // instanceof is false for null, so a null view or any other SurfaceView type yields null.
        if(view instanceof RemoteSurfaceView) {
            return ((RemoteSurfaceView) view).getmTTTImageView();
        } else {
            return null;
        }
    }


    @Override
    public void pushH264Datas(byte[] data, int dataType, int videoID, int dataSize) {
        byte[] sendData;
        // Null input is logged and dropped; nothing is pushed.
        if (data == null) {
            PviewLog.d( "pushH264Datas-> Give bytes is null!!");
        } else {
            if (dataType == 0) {
                byte[] mContent = mFensaNexEngine.getmInsertBytes();
                if (mContent != null) {
                    try {
                        // The insert bytes are decoded only for the log message; a decoding
                        // failure is printed and the frame is still sent.
                        PviewLog.d( "insertH264Content watcher : Send insert sei content..." + new String(mContent, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    sendData = checkFrame(data, mContent);
                } else {
                    sendData = checkFrame(data, null);
                }

                if (sendData != null) {
                    ExternalVideoModule.getInstance().pushEncodedVideoData(sendData, ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_I, videoID, dataSize);
                } else {
                    PviewLog.d( "pushH264Datas watcher : sendData is null...");
                }
            } else if (dataType == 1) {
                sendData = checkFrame(data, null);
                if (sendData != null) {
                    ExternalVideoModule.getInstance().pushEncodedVideoData(sendData, ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_P, videoID, dataSize);
                } else {
                    PviewLog.d( "pushH264Datas watcher : sendData is null...");
                }
            }
        }
    }

    @Override
    public int setAudioModeType(final int audioMode) {
        return mTTTInterSyncHeplerImpl.executeInter("setAudioModeType audioMode : " + audioMode, new TTTInterSyncHepler() {
            @Override
            public int run() {
                // 16001 selects the VoIP mode, 16002 the normal mode
                if (audioMode != 16001 && audioMode != 16002){
                    // Any other value, for example 0, returns -5 before the audio system is
                    // touched.
                    return -5;
                }else {
                    Context mContext = mFensaNexEngine.getmContext();
                    if(mContext == null){
                        // -4 covers both a missing context and a missing AudioManager.
                        return -4;
                    }else{
                        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        if(mAudioManager == null){
                            return -4;
                        }else{
                            if(16001 == audioMode){
                                // The system audio mode and the audio API's VoIP replay flag are
                                // switched together so they stay in step.
                                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                MyAudioApiImpl.getInstance(null).replayUseVoip(true);
                            }else{
                                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                                MyAudioApiImpl.getInstance(null).replayUseVoip(false);
                            }
                        }
                    }
                }
                return 0;
            }
        });
    }

    @Override
    public Long[] getAudioSpeakers() {
        PviewLog.d("FensaNexEngine", "getAudioSpeakers -> ...");

        // Null is returned both outside a room and when the audio module has no speaker list, so
        // callers cannot tell these cases apart.
        if (!GlobalConfig.mIsInRoom.get()) {
            return null;
        } else {
            ArrayList<Long> speakers = ((ExternalAudioModuleImpl) ExternalAudioModule.getInstance()).getSpeakers();
            Long[] result = null;
            if (speakers != null) {
                // An empty list gives an empty array rather than null.
                result = speakers.toArray(new Long[speakers.size()]);
            }
            return result;
        }
    }

    private byte[] checkFrame(byte[] frame, byte[] insertMsg) {
        // 23 is the video module's frame check request
        TTTLocalModuleConfig localConfig = new TTTLocalModuleConfig(23, new Object[] { frame, insertMsg });
        Object obtainResult = mFensaNexEngine.handleVideoModule(localConfig);
        // A null module result becomes null, which pushH264Datas logs instead of pushing; a
        // non-null result must be a byte array or the cast throws.
        return obtainResult != null ? (byte[]) obtainResult : null;
    }
}

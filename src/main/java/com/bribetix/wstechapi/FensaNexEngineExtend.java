/*
 * Extra engine operations: pushing H.264 data, creating a renderer image view for a SurfaceView,
 * FBO mode, audio mode, the speaker list, and muting the audio of the RTMP publish.
 */
package com.bribetix.wstechapi;

import android.view.SurfaceView;

import com.bribetix.videocore.TTTImageView;

public interface FensaNexEngineExtend {

    void muteRtmpPublishAudioStream(boolean muted);

    void enableVideoFboMode(boolean enabled);

    TTTImageView createRendererImageView(SurfaceView view);

    void pushH264Datas(byte[] data, int dataType, int videoID, int dataSize);

    int setAudioModeType(int audioMode);

    Long[] getAudioSpeakers();
}

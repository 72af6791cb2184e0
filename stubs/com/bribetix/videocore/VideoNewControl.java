// Stand-in for the RTC SDK's video view and decoder control (renderer and H.264 decoder). Views
// are created and registered; received frames are counted, not decoded.
package com.bribetix.videocore;

import android.content.Context;
import android.view.SurfaceView;

import com.bribetix.api.ExternalVideoModuleCallback;

class VideoNewControl {

    static void startDecoder(byte[] data, String devID, long timeStamp,
                             ExternalVideoModuleCallback.VideoFrameType frameType) {
        VideoDecoderManager.getInstance().openVideoDecoder(devID);
        RemotePlayerManger.getInstance().onFrameReceived(devID);
    }

    static SurfaceView createRemoteSurfaceView(Context context) {
        return new RemoteSurfaceView(context);
    }

    static void setupLocalVideo(RemoteSurfaceView view, int orientation, MyVideoApi.WaterMarkPosition position, int mode) {
        LocaSurfaceView.setInstance(new LocaSurfaceView(view));
    }

    static void setupRemoteVideo(RemoteSurfaceView view, long uid, String devID, int mode) {
        RemotePlayerManger.getInstance().addRemoteView(devID, view);
    }
}

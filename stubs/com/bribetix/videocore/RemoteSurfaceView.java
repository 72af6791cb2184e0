// Stand-in for the RTC SDK's video render view (GL renderer). It keeps its render target and
// delegate; no frame is drawn.
package com.bribetix.videocore;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceView;

import com.bribetix.videocore.inter.TTTLiveRoomVideoRenderDelegate;

public class RemoteSurfaceView extends SurfaceView {

    private TTTImageView mTTTImageView;
    private TTTLiveRoomVideoRenderDelegate mRenderDelegate;
    private SurfaceTexture mSurfaceTexture;

    public RemoteSurfaceView(Context context) {
        super(context);
    }

    public synchronized TTTImageView getmTTTImageView() {
        if (mTTTImageView == null) {
            mTTTImageView = new TTTImageView(getContext());
        }
        return mTTTImageView;
    }

    public void setmTTTLiveRoomVideoRenderDelegate(TTTLiveRoomVideoRenderDelegate delegate) {
        mRenderDelegate = delegate;
    }

    public void setmSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }
}

// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
// A render window: a plain view, nothing is drawn.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.view.View;

public class QNSurfaceView extends View {

    public QNSurfaceView(Context context) {
        super(context);
    }
}

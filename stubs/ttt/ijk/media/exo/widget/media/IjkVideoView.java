// Stand-in for the repackaged ijkplayer video view the RTC SDK uses to play RTMP streams: an
// empty view, no player.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context) {
        super(context);
    }
}

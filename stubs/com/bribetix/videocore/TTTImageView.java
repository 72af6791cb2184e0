// Stand-in for the RTC SDK's GL image render view: an empty view, nothing is drawn.
package com.bribetix.videocore;

import android.content.Context;
import android.view.View;

public class TTTImageView extends View {

    public TTTImageView(Context context) {
        super(context);
    }
}

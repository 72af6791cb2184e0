package com.obvonor.chat.shop_order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog over the whole screen that shows the view it is given (the pay password pad).
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, View view) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

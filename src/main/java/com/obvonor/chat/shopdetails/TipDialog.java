package com.obvonor.chat.shopdetails;

import android.app.Dialog;
import android.content.Context;

/**
 * A short tip popup of the shop screens.
 */
public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }
}

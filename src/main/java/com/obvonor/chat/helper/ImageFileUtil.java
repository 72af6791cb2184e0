package com.obvonor.chat.helper;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * Picks photos with Matisse.
 */
public class ImageFileUtil {

    /** One image; the result comes to the activity with requestCode. */
    public static void openPicker(Activity activity, int requestCode) {
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(1).forResult(requestCode);
    }
}

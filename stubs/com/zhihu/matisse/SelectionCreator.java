package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Matisse's SelectionCreator (not served): starts the system's image picker.
 */
public class SelectionCreator {

    private final Activity activity;

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}

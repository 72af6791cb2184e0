/*
 * Pairs an Android Bitmap with a video duration kept as a string.
 */
package com.obvonor.chat.bean;

import android.graphics.Bitmap;

import com.obvonor.chat.base.BaseBean;

public class VideoRetrieverBean extends BaseBean {
    public Bitmap bitmap;
    public String videoDuration;
}

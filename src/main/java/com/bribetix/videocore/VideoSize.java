/*
 * Mutable width and height pair, set by the constructor.
 */
package com.bribetix.videocore;

public class VideoSize {

    public int mWdith;
    public int mHeight;

    public VideoSize(int width, int height) {
        mWdith = width;
        mHeight = height;
    }
}

package com.bribetix.expansion.bean;

/**
 * Layout of the users in the mixed video; positions and sizes are fractions of the canvas.
 */
public class VideoCompositingLayout {

    public Region[] regions;

    public static class Region {
        public long mUserID;
        public double x;
        public double y;
        public double width;
        public double height;
        public int zOrder;
    }
}

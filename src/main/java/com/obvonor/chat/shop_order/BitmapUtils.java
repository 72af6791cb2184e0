package com.obvonor.chat.shop_order;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

/**
 * Photos as the camera took them: turned upright by their EXIF orientation.
 */
public class BitmapUtils {

    /** The bitmap of the photo at path, turned as its EXIF orientation says. */
    public static Bitmap processBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || !checkPath(path)) {
            return bitmap;
        }
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (Exception e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** True when path names a file on the device. */
    public static boolean checkPath(String path) {
        return path != null && new File(path).exists();
    }
}

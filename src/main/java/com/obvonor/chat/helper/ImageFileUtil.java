package com.obvonor.chat.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvonor.chat.listener.CompressCallback;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks photos with Matisse and compresses them for upload.
 */
public class ImageFileUtil {

    /** One image; the result comes to the activity with requestCode. */
    public static void openPicker(Activity activity, int requestCode) {
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(1).forResult(requestCode);
    }

    /** One image from the album; the result comes to the activity with requestCode. */
    public static void openAlbum(Activity activity, int requestCode) {
        openPicker(activity, requestCode);
    }

    /**
     * Writes the image at path, scaled down to at most 1280 pixels a side, as a JPEG into outDir
     * and hands the new file to the callback.
     */
    public static void compressImage(Context context, String path, String outDir, CompressCallback callback) {
        callback.onStart();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File dir = new File(outDir);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}

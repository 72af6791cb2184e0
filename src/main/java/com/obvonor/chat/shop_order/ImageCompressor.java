/*
 * Produces a smaller, upright JPEG copy of an image file in the app's internal files directory.
 * compressImage reads only the image bounds, picks a subsampling factor against the display size,
 * decodes the image, rotates it by its EXIF orientation and writes it at quality 40. The private
 * helpers serve only that path and keep no state.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public static File compressImage(Activity act, String filePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only pass: outWidth and outHeight are filled, no pixels are allocated and null is
        // returned, so the bitmap is decoded again once the sample size is set.
        opts.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(filePath, opts);
        WindowManager wm = act.getWindowManager();
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth(), height = wm
                .getDefaultDisplay().getHeight();
        opts.inSampleSize = calculateSampleSize(opts, width, height);
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, opts);

        File file = null;
        // An undecodable file leaves bitmap null, so null is returned and nothing is written.
        if (bitmap != null) {
            int degree = getExifRotation(filePath);
            bitmap = rotateBitmap(bitmap, degree);
            // For example, /a/IMG_1.png is written as IMG_1.png.jpg, so sources that share a file
            // name overwrite each other's output.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            file = new File(act.getFilesDir(), fileName + ".jpg");
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // Write failures are swallowed, so the File is returned whenever decoding
                // succeeded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            } catch (Exception e) {

            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return file;
    }

    /**
     * Flipped or transposed orientations, a missing tag and an unreadable file all give 0.
     */
    private static int getExifRotation(String picPath) {
        int x = 0;
        try {
            ExifInterface exif = new ExifInterface(picPath);
            int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (degree) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                x = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                x = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                x = 270;
                break;
            }
        } catch (IOException e) {
        }
        return x;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int deg) {
        if (bitmap == null) return null;
        else {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(deg);
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
    }

    /**
     * Uses the larger of the two rounded image-to-target ratios, or 1 when the image fits. For
     * example, 4000x3000 against 1080x1920 gives round(3.70)=4 and round(1.56)=2, so 4.
     */
    private static int calculateSampleSize(
            BitmapFactory.Options options, int req_w, int req_h) {
        final int height = options.outHeight, width = options.outWidth;
        int s = 1;
        if (height > req_h || width > req_w) {
            final int half_height = Math.round((float) height
                    / (float) req_h);
            final int half_width = Math.round((float) width / (float) req_w);
            s = half_height >= half_width ? half_height : half_width;
        }
        return s;
    }
}

/*
 * Loads images from local file paths into ImageView objects off the main thread and caches decoded
 * bitmaps in a map of soft references, which the system may clear under memory pressure. loadImage
 * picks a target path and tags the view with it. It then either serves a cached bitmap at once or
 * starts a thread that decodes the file and posts the result through handler. On the way back, a
 * tag check drops results meant for a view that has since been given another path. Cache reads and
 * writes synchronize on the loader itself.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.obvonor.chat.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {
    private Context context;
    /**
     * The Handler is created with the loader, so it posts to the Looper of the thread that first
     * calls getInstance; that must be the main thread for the view updates to run there.
     */
    public Handler handler = new Handler();
    public final String TAG = getClass().getSimpleName();
    private int screenWidth, screenHeight;
    private static ImageLoader instance;
    /**
     * Keys are file paths, with 256256 appended for thumbnail decodes, so a thumbnail and a full
     * decode of the same file get separate entries.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * get ImageLoader instance
     * 
     * @param context
     * @return ImageLoader instance
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader(context);
            }
        }
        return instance;
    }

    /**
     * Keeps the application context when one exists, so the singleton does not hold on to the
     * Activity passed in; the screen size read here caps full-size decodes.
     */
    public ImageLoader(Context context) {
        if (context.getApplicationContext() != null)
            this.context = context.getApplicationContext();
        else
            this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        dm = this.context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * cache bitmap which loaded
     */
    public synchronized void cacheBitmap(String path, Bitmap bitmap) {
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
        }
    }

    public void load(ImageView view, String thumbnailPath, String sourcePath) {
        loadImage(view, thumbnailPath, sourcePath, true);
    }

    public void loadImage(final ImageView view, final String path, final String url,
            final boolean thumbnail) {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
            Log.e(TAG, "no paths pass in");
            return;
        }
        if (view.getTag() != null && view.getTag().equals(url)) {
            return;
        } else setPlaceholder(view);
        final String target;
        // The target is the thumbnail path when one is requested and present, else the source
        // path, else nothing. For example, load(view, "", "/x.jpg") targets /x.jpg.
        if (!TextUtils.isEmpty(path) && thumbnail) target = path;
        else target = (TextUtils.isEmpty(url) ? null : url);
        if (TextUtils.isEmpty(target)) return;
        // Tagging the view before the async work lets the posted callback tell whether this view
        // still wants this target.
        view.setTag(target);

        String key = thumbnail ? target + "256256" : target;// use target path as key
        SoftReference<Bitmap> reference;
        synchronized (this) {
            reference = bitmapCache.get(key);
        }
        if (reference != null) {
            Bitmap bitmap = reference.get();
            if (bitmap != null) {
                setBitmap(view, bitmap, target);
                return;
            }
        }
        // Clears the old picture so a recycled view shows only the placeholder while decoding
        // runs.
        view.setImageBitmap(null);

        new Thread() {
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    // A thumbnail file is decoded at full size. The sampled decode of url runs
                    // when the target is the source path or the thumbnail decode failed, and any
                    // exception leaves bitmap null.
                    if (target != null && target.equals(path)) {
                        bitmap = BitmapFactory.decodeFile(target);
                    }
                    if (bitmap == null) {
                        bitmap = decodeSampled(url, thumbnail);
                    }
                } catch (Exception e) {
                }

                if (bitmap != null) {
                    cacheBitmap(thumbnail ? target + "256256"
                            : target, bitmap);
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (target.equals(view.getTag())) {
                            setBitmap(view, BitmapUtils.processBitmap(target, bitmap), target);
                        }
                    }
                });
            }

        }.start();
    }

    private void setBitmap(ImageView view, Bitmap bitmap, final String target) {
        if (view != null && bitmap != null && target != null) {
            view.setImageBitmap(bitmap);
            view.setTag(target);
        }
    }

    private void setPlaceholder(ImageView view) {
        view.setBackgroundResource(R.drawable.bg_img);
    }

    public Bitmap decodeSampled(String path, boolean thumbnail) throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(new File(
                path)));

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, opts);
        inputStream.close();

        if (thumbnail) {
            int scalingScale = 0;
            // Halves both dimensions with shifts until both fit in 256. For example, 3000x2000
            // needs 4 shifts (187x125), so inSampleSize is 16.
            while ((opts.outWidth >> scalingScale) > 256
                    || (opts.outHeight >> scalingScale) > 256) {
                scalingScale++;
            }
            // The bounds pass consumed the first stream, so the file is opened again for the pixel
            // decode.
            inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            opts.inSampleSize = (int) Math.pow(2.0, scalingScale);
            opts.inJustDecodeBounds = false;
            try {
                return BitmapFactory.decodeStream(inputStream, null, opts);
            } finally {
                inputStream.close();
            }
        } else {
            int scalingScale = 0;
            while ((opts.outWidth >> scalingScale) > screenWidth
                    || (opts.outHeight >> scalingScale) > screenHeight) {
                scalingScale++;
            }
            inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            opts.inSampleSize = (int) Math.pow(2.0, scalingScale);
            opts.inJustDecodeBounds = false;
            try {
                return BitmapFactory.decodeStream(inputStream, null, opts);
            } finally {
                inputStream.close();
            }
        }
    }

}

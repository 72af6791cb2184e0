/*
 * Glide transformation that repaints the whole source into a same-sized ARGB_8888 bitmap with
 * rounded corners, reusing a pooled bitmap when one is free. The constructor turns the corner
 * radius from dp into pixels. transform ignores outWidth and outHeight. getId adds the rounded
 * radius, so cache keys differ between radii.
 */
package com.obvonor.chat.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels, fixed at construction.
     */
    private float radius = 0f;


    /**
     * Instantiates a new Rounded Corners transformation.
     *
     * @param context     the context
     * @param dp  corner radius in dp
     *
     */
    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Density comes from Resources.getSystem(), not the passed context; for example density 3
        // and dp 8 give 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform, radius);
    }

    private static Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, float radius) {

        if (source == null) return null;

        // The pooled bitmap must match the source size, because the source is drawn 1:1 with no
        // scaling.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The rectangle spans the whole bitmap, so only the four corners are cut, each using the
        // same x and y radius.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {

        // Example: radius 24 gives the class name followed by "24"; radii that round to the same
        // integer, such as 10.2 and 10.4, share one id.
        return getClass().getName() + Math.round(radius);
    }
}

/*
 * Glide transformation that cuts the largest centered square out of the source and paints it as a
 * circle into an ARGB_8888 bitmap, reusing a pooled bitmap when one is free. transform ignores
 * outWidth and outHeight, so the output side always equals the shorter side of the source.
 */
package com.obvonor.chat.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the bitmap to a centered circle.
 */
public class CircleCropTransformation extends BitmapTransformation {

    /**
     * Instantiates a new Circle crop transformation.
     *
     * @param context the context
     */
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    private static Bitmap cropToCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        // Example: a 300x200 source gives size 200, x 50 and y 0, trimming 50 px from the left and
        // right edges.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;

        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of the square's size and allocates a new one only when the pool
        // returns none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // r is half the side, so for size 200 the circle is centered at (100, 100) with radius 100
        // and touches all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public String getId() {

        // The id holds no parameters, because the output depends only on the source.
        return getClass().getName();
    }
}

/*
 * Glide bitmap transformation that center-crops the source to the requested size and then redraws
 * it with rounded corners. The cropped bitmap is painted through a clamped BitmapShader into a
 * same-size ARGB_8888 bitmap, taken from the pool or newly created, so the fill follows the
 * rounded rectangle's shape.
 */
package com.eric.shopmall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornerTransformation extends BitmapTransformation {
    /**
     * Corner radius in output pixels, used for both the x and y radius; 10 unless the second
     * constructor supplies one.
     */
    private float radius = 10f;

    public RoundedCornerTransformation(Context context) {
        super(context);
    }

    public RoundedCornerTransformation(Context context,float radius){
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounding applies to the final size; for example, a 200x100
        // source asked for 100x100 keeps its middle 100x100 before the corners are rounded.
        return roundBitmap(pool, TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight));
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        // Passes a null crop result through as null instead of drawing.
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of the same size when one is available and otherwise allocates a
        // new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Returns the class name as the id Glide uses to identify this transformation.
        return getClass().getName();
    }
}

/*
 * Turns a View into a Bitmap in three ways. Two of them force an exact measure, read the view's
 * drawing cache and copy the cached image before the cache is destroyed; the third draws the view
 * straight onto a new RGB_565 canvas filled with white. The cache variants call
 * setDrawingCacheEnabled before buildDrawingCache and return null when no cache was built.
 */
package com.eric.shopmall.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 截屏
 */
public class ViewBitmapUtils {
    /**
     * 屏幕区域截图
     */
    public static Bitmap captureViewCache(View view, int desiredWidth, int desiredHeight) {
        Bitmap bitmap = null;
        view.setDrawingCacheEnabled(true);//支持缓存
        //设置缓存背景色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        //测量、布局、绘制
        view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));
        // Layout sizes the view to its measured size, so the cache is desiredWidth by
        // desiredHeight, which the crop below relies on.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        //得到缓存的bitmap
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap != null) {
            // The crop is copied out first because destroyDrawingCache releases the cached bitmap.
            bitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, desiredWidth, desiredHeight);
            view.destroyDrawingCache();
        }

        return bitmap;
    }

    /**
     * 屏幕区域截图
     */
    public static Bitmap captureView(View view, int desiredWidth, int desiredHeight) {
        Bitmap bitmap = null;
        LogUtils.e("eric", "w==>" + desiredWidth + "=====hight==>" + desiredHeight);
        LogUtils.e("eric", "View.width==>" + view.getWidth() + "=====View.hight==>" + view.getHeight());
        view.setDrawingCacheEnabled(true);//支持缓存
        //设置缓存背景色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        //测量、绘制
        view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));

        // No layout follows the measure, so both the cache and the crop below use the view's size
        // from its last layout.
        view.buildDrawingCache();
        //得到缓存的bitmap
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap != null) {
            bitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, view.getWidth(), view.getHeight());
            view.destroyDrawingCache();
        } else {
            view.destroyDrawingCache();
        }

        return bitmap;
    }

    public static Bitmap drawViewToBitmap(View view, int desiredWidth, int desiredHeight) {
        if (view == null) {
            return null;
        }
        LogUtils.e("eric", "w==>" + desiredWidth + "=====hight==>" + desiredHeight);
        LogUtils.e("eric", "View.width==>" + view.getWidth() + "=====View.hight==>" + view.getHeight());
        // RGB_565 has no alpha, so the white fill gives an opaque background. Moving the canvas by
        // the negative scroll offsets places the scrolled-in part of the view at the bitmap's
        // top-left corner.
        Bitmap screenshot = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(screenshot);
        mCanvas.drawColor(Color.parseColor("#FFFFFF"));
        mCanvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(mCanvas);
        return screenshot;
    }
}

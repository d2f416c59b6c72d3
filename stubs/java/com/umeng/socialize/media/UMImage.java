/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a sign-in and share service that is not
 * rebuilt here: a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** an image to share, from a resource or a URL */
public class UMImage {
    public enum CompressStyle {SCALE}

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

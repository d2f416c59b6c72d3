/*
 * Converts an HTML string to styled text, using the flagged Html.fromHtml on Android N and later
 * and the single-argument form on older versions.
 */
package com.eric.shopmall.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    public static Spanned fromHtml(String source){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY);
        }else{
            return Html.fromHtml(source);
        }
    }
}

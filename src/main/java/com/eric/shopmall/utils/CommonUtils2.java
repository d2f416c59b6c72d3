package com.eric.shopmall.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CommonUtils2 {
    public static boolean debug = false;
    /**
     *
     * @param scaleFactor 显示屏上的缩放比例
     * @param normalFillColor  非触摸状态下背景色
     * @param pressedFillColor 触摸状态下背景色
     * @param radius 圆角半径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     */
    public static StateListDrawable createSelectorDrawable(float scaleFactor,
                                                           int normalFillColor,
                                                           int pressedFillColor,
                                                           float radius, int strokeWidth,
                                                           int strokeColor) {
        // Radius is scaled to pixels. For example, radius 4 at scale 2.5 gives a 10 px corner.
        // Both states share the same corner radius.
        float r = radius * scaleFactor;
        GradientDrawable normalDrawable = new GradientDrawable(); //默认状态
        normalDrawable.setColor(normalFillColor);
        normalDrawable.setCornerRadius(r);
        // The stroke width is truncated to int. For example, 1 × 1.5 gives a 1 px border. Only the
        // normal state gets a border.
        normalDrawable.setStroke((int) (strokeWidth * scaleFactor), strokeColor);

        GradientDrawable pressDrawable = new GradientDrawable(); //选中状态
        pressDrawable.setColor(pressedFillColor);
        pressDrawable.setCornerRadius(r);

        StateListDrawable selectorDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The explicit not-pressed and
        // pressed states cover every case.
        selectorDrawable.addState(new int[]{-android.R.attr.state_pressed},
                normalDrawable);
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressDrawable);

        return selectorDrawable;
    }

    /**
     * @param scaleFactor 显示屏上的缩放比例
     * @param radius 圆角半径
     * @param fillColor  背景色
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     */
    public static GradientDrawable createRoundDrawable(float scaleFactor,
                                                       float radius, int fillColor, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius * scaleFactor);
        // The width is truncated after scaling. For example, 0.5 × 1.5 = 0.75 becomes 0, which
        // means no visible border.
        drawable.setStroke((int)(strokeWidth * scaleFactor), strokeColor);
        return drawable;
    }

    /**
     * Logs only when debug is true, and null messages are dropped.
     */
    public static void logDebug(String msg){
        if(debug && msg != null){
            Log.e("tiantianhongbao",msg);
        }
    }

    /**
     * 保存图像
     *
     * @param quality 0~100
     * @param overwrite whether overwrite the file if there is one file having the same filename
     */
    public static File saveBitmap(String filename, String dir, Bitmap bitmap, int quality, boolean overwrite) {
        // Returns null when bitmap is null or writing fails. A non-null bitmap is recycled in
        // every case, so callers must not use it afterwards.
        File result = null;
        if (bitmap != null) {
            // The path is relative to the external storage root. For example, dir "pics" and
            // filename "a.png" give <root>/pics/a.png.
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            File dirFile = new File(rootPath + dir + "/");
            if (!dirFile.exists()) {
                boolean dirCreateResult = dirFile.mkdirs();
                logDebug(String.valueOf(dirCreateResult));
            }
            File f = new File(rootPath + dir + "/", filename);
            if (f.exists() && overwrite)
                f.delete();
            try {
                f.createNewFile();
                // The stream replaces whatever the file held, so the file holds this image alone.
                FileOutputStream fOut = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);
                fOut.flush();
                fOut.close();
                logDebug("保存图片"+filename+"成功");
                return f;
            } catch (IOException e) {
                e.printStackTrace();
                logDebug("保存图片"+filename+"失败："+e.getMessage());
            }finally {
                bitmap.recycle();
            }
        }
        return result;
    }

    /**
     * Returns null when the package is not found. Only the first signing certificate is read.
     */
    public static String getSignature(Context context) {
        String signature = null;
        try {
            signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 判断是否是前端的页面
     *
     * @param className
     */
    public static boolean isTopActivity(Context context, String className) {
        if(context==null||TextUtils.isEmpty(className))
            return false;
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);

        return rti != null&&rti.size()>0&&className.equals(rti.get(0).topActivity.getClassName());
    }
}

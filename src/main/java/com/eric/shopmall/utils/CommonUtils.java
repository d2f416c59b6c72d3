package com.eric.shopmall.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eric.shopmall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Screen sizes, network state, number and date formats, the goods title with its shop-type icon,
 * button backgrounds and saved images. Points are hundredths of a yuan.
 */
public class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /** points (hundredths of a yuan) as yuan */
    public static String formatPoint(int point) {
        return formatPrice(point / 100.0);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** the title behind the Tmall (shopType 1) or Taobao icon */
    public static CharSequence buildTitle(Context context, int shopType, String title) {
        SpannableString text = new SpannableString("  " + (title == null ? "" : title));
        Drawable icon = context.getResources().getDrawable(shopType == 1 ? R.mipmap.tmall_icon : R.mipmap.taobao_icon);
        int size = dip2px(context, 14);
        icon.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** 13812345678 -> 138****5678 */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static boolean isPhoneValid(String phone, String regex) {
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(regex) && Pattern.matches(regex, phone);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** writes FileUtils.getImageCacheDir()/name.png */
    public static void saveBitmapToCache(String name, Bitmap bitmap) {
        File file = new File(FileUtils.getImageCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtils.e("CommonUtils", "saveBitmapToCache: " + e.getMessage());
        }
    }

    /** gives a ListView inside a scrolling page the height of all its rows */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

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

package com.eric.shopmall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eric.shopmall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Screen sizes, network state, number and date formats, and the goods title with its shop-type icon.
 * Points are hundredths of a yuan.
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

    public static int getTitleBarHeight(Context context) { return getStatusBarHeight(context); }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) { return getScreenDensity(context); }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static String formatNumber(double number) { return formatPrice(number); }

    public static String formatFloat(float number) { return formatPrice(number); }

    /** points (hundredths of a yuan) as yuan */
    public static String formatPoint(int point) {
        return formatPrice(point / 100.0);
    }

    public static String formatPoints(int point) { return formatPoint(point); }

    public static String formatAmount(int point) { return formatPoint(point); }

    public static String formatMoney(int point) { return formatPoint(point); }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatTime(long time, String pattern) { return formatDate(time, pattern); }

    /** the title behind the Tmall (shopType 1) or Taobao icon */
    public static CharSequence buildTitle(Context context, int shopType, String title) {
        SpannableString text = new SpannableString("  " + (title == null ? "" : title));
        Drawable icon = context.getResources().getDrawable(shopType == 1 ? R.mipmap.tmall_icon : R.mipmap.taobao_icon);
        int size = dip2px(context, 14);
        icon.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence formatGoodsTitle(Context context, int shopType, String title) { return buildTitle(context, shopType, title); }

    public static CharSequence buildGoodsTitle(Context context, int shopType, String title) { return buildTitle(context, shopType, title); }

    public static CharSequence buildTypedTitle(Context context, int shopType, String title) { return buildTitle(context, shopType, title); }

    public static CharSequence getTitleWithTypeIcon(Context context, int shopType, String title) { return buildTitle(context, shopType, title); }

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
}

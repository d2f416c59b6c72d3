package com.eric.shopmall.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class QqUtils {
    private QqUtils() {
    }

    /** opens a QQ chat with the given number */
    public static void openQqChat(Activity activity, String qqNumber) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}

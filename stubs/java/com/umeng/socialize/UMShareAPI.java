/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a sign-in and share service that is not
 * rebuilt here: a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat authorisation: every platform counts as installed, and getPlatformInfo hands back a
 * stand-in WeChat profile.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * Always true here, whereas Umeng checks whether the platform's app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-" + platform.name().toLowerCase());
        profile.put("unionid", "wx-unionid-" + platform.name().toLowerCase());
        profile.put("name", "微信用户");
        profile.put("profile_image_url", "");
        profile.put("gender", "男");
        profile.put("province", "广东");
        profile.put("city", "深圳");
        profile.put("country", "中国");
        // No app opens; the profile is fixed and onComplete always runs, never onError or
        // onCancel.
        listener.onStart(platform);
        listener.onComplete(platform, 2, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 1, new HashMap<String, String>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

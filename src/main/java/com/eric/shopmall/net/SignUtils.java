/*
 * Supplies the timestamp, nonce and signature that ApiUrls.post adds to every request before it is
 * sent.
 */
package com.eric.shopmall.net;

import android.text.TextUtils;

import com.eric.shopmall.utils.Md5Utils;
import com.eric.shopmall.utils.UserInfoPrefs;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Signs request parameters: the non-empty parameters but "sign", sorted by name and joined as
 * a=1&b=2, then "&key=" and the key, hashed with MD5 (upper-case hex).
 */
public class SignUtils {
    private SignUtils() {
    }

    public static long getServerTime(UserInfoPrefs helper) {
        return System.currentTimeMillis();
    }

    public static String generateNonce() {
        // A random UUID without its four dashes gives 32 hex characters, new on every call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String signParams(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy sorts keys in String order, so the caller's map order doesn't matter:
        // {b=2, a=1} signs as a=1&b=2&key= followed by the key.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Null and empty values are skipped, as is the sign entry itself.
            if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) continue;
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return Md5Utils.md5(text.append("key=").append(key).toString());
    }
}

/*
 * Hashes the joined Build fingerprint, board, brand, device and model into an id; those fields are
 * fixed, so repeated calls agree.
 */
package com.eric.shopmall.net;

import android.os.Build;

import com.eric.shopmall.utils.Md5Utils;

/**
 * An id for this device, the same on every call: a hash of the build's fingerprint and names.
 */
public class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String getDeviceId() {
        return Md5Utils.md5(Build.FINGERPRINT + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL);
    }
}

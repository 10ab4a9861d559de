/*
 * Static readers of build, screen, network and telephony facts that the SDK sends as request
 * fields. getNetType, getLocalMacAddress, getNetworkOperators and getIMEI catch any exception from
 * the system services, for example a missing permission, and return a fallback. The Build and
 * screen readers have no such guard.
 */
package com.telrotix.supersdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts that the SDK stores and sends with its requests. A fact the device refuses to give
 * is returned as null or "", never as an exception.
 */
public final class TelephoneUtil {

    private TelephoneUtil() {
    }

    public static String getDeviceBrandName() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        // Joins manufacturer and model with one space, so manufacturer "Acme" and model "X1" give
        // "Acme X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The screen size in pixels, as "width*height".
     */
    public static String getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A screen of 1080 by 1920 pixels yields "1080*1920", and the values follow the current
        // orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * "wifi", the mobile network's subtype name, or "" without a connection.
     */
    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Both a missing active network and one that is not yet connected give "".
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // For a cellular link this is the radio technology name, for example "LTE", and for
            // other types it may be empty.
            return info.getSubtypeName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // A null WifiInfo gives "", but getMacAddress itself may still return null or whatever
            // the platform reports.
            return info == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperators(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Gives the name of the registered network operator, or "" when the service call
            // throws.
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            // Unlike the other readers, a failure here returns null rather than "", so callers
            // must handle null.
            return null;
        }
    }
}

/*
 * Static helpers that read device facts for analytics, such as id, screen size, model, SDK level
 * and the current time, and check for installed packages. isFacebookInstalled gates Facebook ad
 * loading in FacebookRewardedVideoAd.requestAd. setDebugMode lets the debugMode flag override that
 * gate, and it requests an ad at once when the install check alone would block loading.
 */
package com.fenvania.aly.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.fenvania.ads.UnityApplication;
import com.fenvania.aly.ads.facebook.FacebookAdManager;

import os.sdk.core.common.log.SdkLog;

public class DeviceUtils {

    public static boolean debugMode = false;

    /**
     * 获取android_id，作为设备ID
     */
    public static String getAndroidId(Context context) {

        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取屏幕分辨率
     */
    public static int[] getScreenSize(Context context) {

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixel size from the default display's metrics, returned as {width, height}.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        Log.e("tag", Build.MODEL);
        return Build.MODEL;
    }

    /**
     * Android OS版本号
     */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static long currentTimeSeconds() {
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = ctx.getApplicationInfo();
            // Any exception leaves the result false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    public static boolean isFacebookInstalled(Context context) {
        // The second package is checked only when the first is absent.
        boolean facebookInstalled = isAppInstalled(context, "com.facebook.katana");
        if (!facebookInstalled)
            facebookInstalled = isAppInstalled(context, "com.facebook.lite");

        return facebookInstalled;
    }

    public static void setDebugMode(boolean debugMode) {
        DeviceUtils.debugMode = debugMode;

        // Requests only when the install check fails, since otherwise loading was never blocked.
        // It runs for either flag value, and with false, requestAd still loads nothing.
        if (!DeviceUtils.isFacebookInstalled(UnityApplication.instance))
            FacebookAdManager.requestAd();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty name counts as not installed without asking the
        // PackageManager.
        if ((context == null) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean installed = false;
        SdkLog.debug("isAppExist", "begin");
        try {
            PackageManager packageManager = context.getPackageManager();

            // getPackageInfo throws when the package is absent, so reaching the next line means it
            // is installed; any other exception also reads as not installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            installed = true;

        } catch (Exception e) {
        }
        SdkLog.debug("isAppExist", "ended");
        return installed;
    }
}

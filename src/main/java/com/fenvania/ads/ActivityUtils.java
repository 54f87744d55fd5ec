package com.fenvania.ads;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ActivityUtils {
    private static BaseActivity activity;
    private static Resources resources;
    private static String packageName;

    public static void init(BaseActivity activity) {
        ActivityUtils.activity = activity;
        ActivityUtils.resources = ActivityUtils.activity.getResources();
        ActivityUtils.packageName = ActivityUtils.activity.getPackageName();
        afterInit();
    }

    private static boolean checkInit() {
        if (activity == null) {
            throw new NoSuchFieldError("ActivityUtils wasn't inited!"
                    + "Please init first");
        } else {
            return true;
        }
    }

    public static String getPackageName() {
        if (checkInit()) {
            return ActivityUtils.packageName;
        } else {
            return "";
        }
    }

    public static int getLayoutId(String name) {
        return getResourceId(name, "layout");
    }

    public static int getAnimatorId(String name) {
        return getResourceId(name, "animator");
    }

    public static int getIdResId(String name) {
        return getResourceId(name, "id");
    }

    private static int getResourceId(String name, String type) {

        if (checkInit()) {
            return resources.getIdentifier(name, type, getPackageName());
        } else {
            return -1;
        }
    }

    public static Activity getActivity() {

        if (checkInit()) {
            return activity;
        } else {
            return null;
        }
    }

    public static String getVersionString() {
        if (!checkInit()) return "";
        String versionCode = "";
        String versionName = "";
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
            versionName += info.versionName;
            versionCode += info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName + "_" + versionCode;
    }

    private static void afterInit() {
    }
}

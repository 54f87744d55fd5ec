// Stand-in for the AppsFlyer SDK: trackEvent writes the event and its params to logcat (tag
// "AppsFlyer") instead of sending them.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> params) {
        Log.i("AppsFlyer", eventName + " " + (params == null ? "{}" : new TreeMap<>(params)));
    }
}

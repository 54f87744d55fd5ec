/*
 * Forwards app and ad events to two sinks, AppsFlyer and the object held in appEventsLogger,
 * logging each one first. init must run first. It stores the context, builds appEventsLogger and
 * the deviceInfo map, sends the start and Facebook-installed events, and starts two repeating
 * timers. Those timers report deviceInfo every 5 minutes and a live count every 30. onResume and
 * onPause bracket a session to report how many seconds it lasted, except while an ad is showing.
 * The instance is a lazily built singleton, but most state is static.
 */
package com.fenvania.aly.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.g;
import com.facebook.j;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.util.DeviceUtils;
import com.fenvania.aly.util.RepeatingTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class AnalyticsManager {

    private final int userIntervalMs = 300000; //5 min
    private static int liveIntervalMs = 1800000; //30 min
    private static int liveCount;
    private static long sessionStartSec = DeviceUtils.currentTimeSeconds();
    private RepeatingTimer userTimer;
    private static RepeatingTimer liveTimer;
    private static Context appContext;
    private static g appEventsLogger;
    static Map<String, Object> deviceInfo;

    /**
     * volatile makes the double-checked locking in getInstance sound, so no thread can see a
     * half-built instance.
     */
    private static volatile AnalyticsManager instance = null;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null)
                    instance = new AnalyticsManager();
            }
        }
        return instance;

    }


    public static void init(Context context) {
        appContext = context;
        j.a(context);
        appEventsLogger = g.a(context);
        deviceInfo = new HashMap<>();
        deviceInfo.put("androidID", DeviceUtils.getAndroidId(appContext));
        int[] screenSize = DeviceUtils.getScreenSize(appContext);
        // For example, a 1080 by 1920 screen gives "1080x1920".
        String screenResolution = screenSize[0] + "x" + screenSize[1];
        deviceInfo.put("resolution", screenResolution);
        deviceInfo.put("models", DeviceUtils.getDeviceModel());
        deviceInfo.put("osVersion", DeviceUtils.getOsVersion());

        // RepeatingTimer schedules with no initial delay, so both timers also fire once right away
        // on their own threads.
        getInstance().startUserTimer();
        getInstance().trackEvent2("hoppingball_app_start");
        //fb installed
        Map fbInstalledMap = new HashMap();
        boolean facebookInstalled = DeviceUtils.isFacebookInstalled(context);
        // Reported as the string "1" or "0".
        fbInstalledMap.put("install", facebookInstalled?String.valueOf(1):String.valueOf(0));
        getInstance().trackEventWithParams("hoppingball_fb_install", fbInstalledMap);
        startLiveTimer();
    }

    private void startUserTimer() {
        userTimer = new RepeatingTimer(userIntervalMs, new TimerTask() {
            @Override
            public void run() {
                getInstance().trackEventWithParams("hoppingball_user", deviceInfo);
            }
        });
        userTimer.start();
    }

    private static void startLiveTimer() {
        liveTimer = new RepeatingTimer(liveIntervalMs, new TimerTask() {
            @Override
            public void run() {
                Map hmAppLiveSessionsParams = new HashMap();
                hmAppLiveSessionsParams.put("live", liveCount + "");
                // The count is copied into this run's fresh map before being reset to 1 for the
                // next interval.
                liveCount = 1;
                getInstance().trackEventWithParams("hoppingball_app_live", hmAppLiveSessionsParams);
            }
        });
        liveTimer.start();
    }

    /**
     * track  event
     * @param eventName:
     *            event name
     * @param jsonString:
     *            map to json string.
     */
    public void trackEventJson(String eventName, String jsonString) {
        Map map = null;
        if (jsonString != null) {
            Gson gson = new Gson();
            // Gson turns a JSON object into a map of String to Object, so a number such as 3
            // arrives as the Double 3.0 and is later sent as "3.0".
            map = gson.fromJson(jsonString,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        }else {
            // A null string still sends the event, with no parameters.
            Log.e("AnalyzeMgr","eventName"+eventName);
        }
        trackEventWithParams(eventName, map);
    }

    /**
     * Each key and value is turned into a Bundle string through toString, so neither may be null.
     * AppsFlyer receives the original map unchanged.
     */
    public void trackEventWithParams(String eventName, Map params) {
        Bundle fbParams = new Bundle();
        if(params != null) {
            String printString = "" + eventName + "   ";
            for (Object entryObject : params.entrySet()) {
                Map.Entry entry = (Map.Entry) entryObject;
                printString = printString + entry.getKey() + ":" + entry.getValue() + "   ";
                fbParams.putString(entry.getKey().toString(), entry.getValue().toString());
            }
            Log.e("AnalyzeMgr", printString);
        }else {
            Log.e("AnalyzeMgr", "eventName"+"  "+eventName);
        }
        AppsFlyerLib.getInstance().trackEvent(appContext, eventName, params);
        appEventsLogger.a(eventName, fbParams);
    }

    public void trackEvent2(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public static void onResume() {
        // While adShowing is set, resume and pause are ignored, so the session clock keeps running
        // across an ad.
        if (!AdConfig.adShowing) {
            // Restarts the session clock read by onPause. For example, a resume at 1000 s and a
            // pause at 1090 s send time "90".
            sessionStartSec = DeviceUtils.currentTimeSeconds();
            getInstance().trackEvent2("hoppingball_app_resume");
        }
    }

    public static void onPause() {
        if (!AdConfig.adShowing) {
            long duration = DeviceUtils.currentTimeSeconds() - sessionStartSec;
            Map map = new HashMap();
            map.put("time", "" + duration);
            getInstance().trackEventWithParams("hoppingball_app_leave", map);
        }
    }

    public static void stopUserTimer() {
        // Stops only the user timer; the static live timer keeps running.
        getInstance().userTimer.stop();
    }
}

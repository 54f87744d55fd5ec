package com.fenvania.ads;

import android.app.Application;
import android.content.Context;

import ballgame.hoppingball.ballblast.gp.MainActivity;
import ballgame.hoppingball.ballblast.gp.R;

import com.fenvania.aly.analytics.AnalyticsManager;
import com.fenvania.aly.util.DeviceUtils;
import com.fenvania.aly.util.Logger;

import java.util.HashMap;
import java.util.Map;

import os.sdk.keepactive.core.KeepAliveConfig;
import os.sdk.keepactive.core.KeepAliveManager;
import os.sdk.keepactive.receiver.AssistReceiver;
import os.sdk.keepactive.receiver.PermanentReceiver;
import os.sdk.keepactive.service.AssistService;
import os.sdk.keepactive.service.ForegroundService;
import os.sdk.keepactive.service.NotificationPriorityService;
import os.sdk.keepactive.service.PermanentService;
import os.sdk.track.appsflyer.callback.AppsFlyerCallback;
import os.sdk.track.appsflyer.core.AppsFlyerManager;

public class UnityApplication extends Application {

    public static UnityApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // -------------------------
        // MULTIDEX SUPPORT
        // -------------------------
        android.support.multidex.MultiDex.install(this);

        // 初始化保活配置
        KeepAliveManager.getInstance().setConfig(createKeepAliveConfig());
        KeepAliveManager.getInstance().init(base);
        KeepAliveManager.getInstance().start(base, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // save instance
        instance = this;

        // -------------------------
        // APPSFLYER
        // -------------------------
        AppsFlyerCallback appsflyerListener = new AppsFlyerCallback() {
            @Override
            public void onUidReceived(String uid) {
            }

            @Override
            public void onDataReceived(Map<String, String> map) {
            }

            @Override
            public void onBuyFb(boolean isBuyFb) {
                Logger.log("AFApplication", " isBuyFb ");
                DeviceUtils.setDebugMode(isBuyFb);
            }

            @Override
            public void onReturnStatus(int statusCode) {
                if (MainActivity.currentActivity != null) {
                    // --- send AF status code
                    if (DeviceUtils.isDebuggable(getApplicationContext())) {
                        MainActivity.currentActivity.onAppsFlyerReturnStatus(1);
                    } else {
                        MainActivity.currentActivity.onAppsFlyerReturnStatus(statusCode);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("af_status", "" + statusCode);
                    AnalyticsManager.getInstance().trackEventWithParams("hoppingball_af_channel", params);
                }

            }

            @Override
            public void onError(String s) {
            }
        };
        String AF_DEVKEY = getResources().getString(R.string.af_dev_key);
        AppsFlyerManager.create(this, appsflyerListener).init((Application) getApplicationContext(), AF_DEVKEY, "hoppingball");

        // -------------------------
        // ANALYTICS
        // -------------------------
        AnalyticsManager.init(this);
    }

    private KeepAliveConfig createKeepAliveConfig() {
        KeepAliveConfig.Module daemon = new KeepAliveConfig.Module(
                getPackageName(),
                PermanentService.class.getCanonicalName(),
                PermanentReceiver.class.getCanonicalName());
        KeepAliveConfig.Module service = new KeepAliveConfig.Module(
                getPackageName()+":process2",
                AssistService.class.getCanonicalName(),
                AssistReceiver.class.getCanonicalName());

        KeepAliveConfig config = new KeepAliveConfig(daemon, service);
        config.addService(ForegroundService.class.getCanonicalName());
        config.addService(NotificationPriorityService.class.getCanonicalName());
        config.setEnabled(true);
        config.setLevel(5);
        return config;
    }
}

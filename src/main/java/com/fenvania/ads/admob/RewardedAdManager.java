package com.fenvania.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.analytics.AnalyticsManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RewardedAdManager {
    private RewardedVideoAd rewardedAd;
    boolean timerRunning;

    public RewardedAdManager(Context context) {
        rewardedAd = MobileAds.a(context);
        rewardedAd.setRewardedVideoAdListener(createListener());

        rewardAdInfo.put("ad_source", "Admob");
        rewardAdInfo.put("ad_id", AdConfig.rewardAdUnitId);
        rewardAdInfoWithCause.putAll(rewardAdInfo);
        loadAd();
    }

    private RewardedVideoAdListener createListener() {
        return new RewardedVideoAdListener() {
            @Override
            public void a() {
                if (AdConfig.rewardPending) {
                    AdConfig.rewardPending = false;
                    AdConfig.showPendingRewardVideo();
                }
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", rewardAdInfo);
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                loadAd();
            }

            @Override
            public void e() {
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_click", rewardAdInfo);
            }

            @Override
            public void f() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                AdConfig.grantReward();
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_video_reward", rewardAdInfo);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                startTimeout();

                rewardAdInfoWithCause.put("ad_cause", "" + errorCode);
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", rewardAdInfoWithCause);
            }
        };
    }

    private void startTimeout() {
        timerRunning = true;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ActivityUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerRunning) {
                            timerRunning = false;
                            loadAd();
                        }
                    }
                });
            }
        }, 15000L);
    }

    private void loadAd() {
        rewardedAd.loadAd(AdConfig.rewardAdUnitId, AdManager.createAdRequest());

        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_request", rewardAdInfo);
    }

    public boolean isLoaded() {
        return rewardedAd.a();
    }

    HashMap<String, String> rewardAdInfo = new HashMap<>();
    HashMap<String, String> rewardAdInfoWithCause = new HashMap<>();


    public void show() {
        rewardedAd.b();
        AdConfig.adShown = true;
        AdConfig.lastAdShownTime = new Date();

        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_show", rewardAdInfo);
    }


    public void onResume(Context context) {
        rewardedAd.b(context);
    }

    public void onPause(Context context) {
        rewardedAd.a(context);
    }

    public void onDestroy(Context context) {
        rewardedAd.c(context);
    }
}

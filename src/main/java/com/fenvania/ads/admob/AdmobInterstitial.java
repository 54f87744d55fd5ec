package com.fenvania.ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdmobInterstitial{

    boolean loading;

    public AdConfig.AdPlacement placement;
    private List<InterstitialAd> adLoaders = new ArrayList<>();
    private String[] adUnitIds;
    private int index = 0;

    public AdmobInterstitial(AdConfig.AdPlacement placement, String[] adUnitIds) {
        this.placement = placement;
        this.adUnitIds = adUnitIds;
        Activity activity = ActivityUtils.getActivity();

        for (int i = 0; i < adUnitIds.length; i++) {
            InterstitialAd adLoader = new InterstitialAd(activity);

            adLoader.setAdUnitId(adUnitIds[i]);
            adLoader.setAdListener(createListener());

            adLoaders.add(adLoader);
        }

        adInfo.put("ad_source", "Admob");
        adInfo.put("ad_id", adUnitIds[index]);
        adInfoWithCause.putAll(adInfo);
        loadCurrent();
    }

    private AdListener createListener() {
        return new AdListener() {
            @Override
            public void a() {
                super.a();
                if(placement == AdConfig.AdPlacement.SplashEnd) {
                    AdConfig.onSplashAdLoaded();
                }
                if (AdConfig.reloadPlacements.contains(placement)) {
                    AdConfig.reloadPlacements.remove(placement);
                    AdManager.showInterstitial(placement);
                }
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", adInfo);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adInfoWithCause.put("ad_cause", "" + errorCode);
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", adInfoWithCause);
                loadNext();
            }

            @Override
            public void d() {
                super.d();
            }

            @Override
            public void c() {
                super.c();
                index = 0;
                loadCurrent();
            }

            @Override
            public void e() {
                super.e();

                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_click", adInfo);
            }
        };
    }

    private void loadNext() {
        index++;
        if (index >= adUnitIds.length) index = 0;

        adInfo.put("ad_id", adUnitIds[index]);
        adInfoWithCause.put("ad_id", adUnitIds[index]);
        if (index == 0) {
            startTimeout();
        } else {
            loadCurrent();
        }
    }

    private void startTimeout() {
        loading = true;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ActivityUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loading) {
                            loading = false;
                            loadCurrent();
                        }
                    }
                });
            }
        }, 15000L);
    }

    private void loadCurrent() {
        adLoaders.get(index).loadAd(AdManager.createAdRequest());
        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_request", adInfo);
    }

    HashMap<String, Object> adInfo = new HashMap<>();
    HashMap<String, Object> adInfoWithCause = new HashMap<>();

    public Boolean isReady() {
        return adLoaders.get(index).a();
    }

    public void show() {
        adLoaders.get(index).b();
        AdConfig.adShown = true;
        if(placement == AdConfig.AdPlacement.NextLevel) {
            AdConfig.lastAdShownTime = new Date();
        }
        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_show", adInfo);
    }
}

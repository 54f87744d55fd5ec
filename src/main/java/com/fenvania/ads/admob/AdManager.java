package com.fenvania.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ui.AdActivity;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static Map<AdConfig.AdPlacement, AdmobInterstitial> interstitials;

    private static RewardedAdManager rewardManager;

    public static void init() {
        interstitials = new HashMap<>();
        MobileAds.initialize(ActivityUtils.getActivity(), AdConfig.appId);
        registerInterstitials();
        initRewardManager();
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().b("A8FCC92D9F66D30C75862D4921F59C7F").a();
    }

    // methods used to register individual ad placements
    private static void registerInterstitials() {
        registerInterstitial(AdConfig.AdPlacement.SplashEnd, AdConfig.splashAdUnitIds);
        registerInterstitial(AdConfig.AdPlacement.NextLevel, AdConfig.nextLevelAdUnitIds);
        registerInterstitial(AdConfig.AdPlacement.Resume, AdConfig.resumeAdUnitIds);
    }

    private static void initRewardManager() {
        rewardManager = new RewardedAdManager(ActivityUtils.getActivity());
    }

    private static void registerInterstitial(AdConfig.AdPlacement placement, String[] adUnitIds) {
        AdmobInterstitial ad = new AdmobInterstitial(placement, adUnitIds);
        interstitials.put(placement, ad);
    }

    // methods used to check if interstitials are loaded

    public static boolean isInterstitialReady(AdConfig.AdPlacement placement) {
        AdmobInterstitial ad = interstitials.get(placement);
        if (ad == null) return false;
        return ad.isReady();
    }

    // methods used to display interstitials
    public static void showInterstitial(AdConfig.AdPlacement placement) {
        interstitials.get(placement).show();
    }

    // methods used to check if rewarded videos are loaded
    public static boolean isRewardReady() {
        return rewardManager.isLoaded();
    }

    // methods used to display rewarded videos
    public static void showRewardVideo() {
        if (rewardManager.isLoaded()) {
            rewardManager.show();
        } else {
            AdConfig.rewardPending = true;
            ((AdActivity) ActivityUtils.getActivity()).showLoadingRewardVideoWindow();
        }
    }

    public static void onResume(Context context) {
        rewardManager.onResume(context);
    }

    public static void onPause(Context context) {
        rewardManager.onPause(context);
    }

    public static void onDestroy(Context context) {
        rewardManager.onDestroy(context);
    }

}

/*
 * Static front for a single Facebook rewarded video wrapper held in rewardedAd. initialize sets
 * the flag, configures the Audience Network SDK from AdConfig and builds the wrapper, whose
 * constructor already starts the first load. The other methods all go through the shared field,
 * and requestAd does nothing until initialize has run or after destroy.
 */
package com.fenvania.aly.ads.facebook;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ui.AdActivity;

public class FacebookAdManager {
    private static boolean initialized;
    private static FacebookRewardedVideoAd rewardedAd;

    public static void initialize() {
        initialized = true;
        AdSettings.setDebugBuild(AdConfig.debugBuild);
        AudienceNetworkAds.initialize(ActivityUtils.getActivity());
        AudienceNetworkAds.isInAdsProcess(ActivityUtils.getActivity());
        createInstance();
    }

    public static void requestAd() {
        if (rewardedAd != null)
            rewardedAd.requestAd();
    }


    private static void createInstance() {
        rewardedAd = new FacebookRewardedVideoAd(ActivityUtils.getActivity());
    }

    public static boolean isReady() {
        if (!initialized)
            return false;
        return rewardedAd.isReady();
    }

    public static void showAd() {
        if (rewardedAd.isReady())
            rewardedAd.show();
        else {
            // With no ad loaded yet, this flag asks the wrapper's onAdLoaded to show the pending
            // ad once it fills, and a loading window is shown meanwhile. The cast expects the
            // current activity to be an AdActivity.
            AdConfig.showLoadingOnFill = true;
            AdActivity activity = (AdActivity) ActivityUtils.getActivity();
            activity.showLoadingRewardVideoWindow();
        }
    }

    public static void destroy(Context context) {
        rewardedAd.destroy(context);
        // Clearing the field makes requestAd a no-op until initialize builds a new wrapper.
        rewardedAd = null;
    }
}

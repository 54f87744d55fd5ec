/*
 * Static wrapper around the Unity Ads SDK. initialize tags two analytics maps with the source and
 * placement id, then starts the SDK with a listener. show records in pendingAdType the kind of ad
 * it starts, and the listener's finish callback reads it so that only a completed incentivized ad
 * grants a reward. Ready, show and reward events go to AnalyticsManager with showParams, and
 * errors go with fillParams.
 */
package com.fenvania.aly.ads.unity;

import android.text.TextUtils;
import android.util.Log;

import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.analytics.AnalyticsManager;
import com.fenvania.aly.util.Logger;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;

import os.sdk.core.common.log.SdkLog;

public class UnityAdManager {
    public enum AdType {
        Intertitial,
        Incentivized;
    }

    /**
     * Written by show and read by onUnityAdsFinish; only the type of the most recent show is kept.
     */
    private static AdType pendingAdType;
    static HashMap<String, String> showParams = new HashMap<>();
    static HashMap<String, String> fillParams = new HashMap<>();

    public static void initialize() {
        showParams.put("ad_source", "unity");
        showParams.put("ad_id", AdConfig.unityPlacementId);
        fillParams.put("ad_source", "unity");
        fillParams.put("ad_id", AdConfig.unityPlacementId);
        UnityAds.initialize(ActivityUtils.getActivity(), AdConfig.unityGameId, createListener(), AdConfig.debugBuild);
    }

    static IUnityAdsListener createListener() {
        return new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

                Log.e("UnityAdMgr", " onUnityAdsReady  " + placementId);
                // Readiness of other placements is logged but not tracked.
                if (TextUtils.equals(placementId, AdConfig.unityPlacementId)) {
                    AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", showParams);
                }

            }

            @Override
            public void onUnityAdsStart(String placementId) {
                Log.e("UnityAdMgr", "onUnityAdsStart " + placementId);

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                Log.e("UnityAdMgr", "onUnityAdsFinish " + placementId);
                // Skipped or failed finishes stop here, so they never grant a reward.
                if(finishState != UnityAds.FinishState.COMPLETED)
                    return;

                // Grant Reward if it's an incentivized ad
                // For interstitial ads, do nothing
                if (pendingAdType == AdType.Incentivized) {
                    SdkLog.info("UnityAdMgr","onUnityAdsFinish () rewardedVidowReward");
                    AdConfig.grantReward();
                    AnalyticsManager.getInstance().trackEventWithParams("hoppingball_video_reward", showParams);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                // The error's string form stays in fillParams under ad_cause until the next error
                // overwrites it.
                fillParams.put("ad_cause", unityAdsError + "");
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", fillParams);
            }
        };
    }

    /**
     * checks if an Ad is ready to be shown for the given placementId
     */
    public static boolean isReady(String placementId) {
        // Returns false instead of asking about readiness while the SDK is not initialized.
        if (!UnityAds.isInitialized()) {
            Logger.log("UnityAdMgr", "initialize failed");
            return false;
        } else {
            return UnityAds.isReady(placementId);
        }
    }

    /**
     * called to show an Ad
     */
    public static void show(String placementId, AdType adType) {
        // Does nothing when the placement is not ready, so pendingAdType and the shared show state
        // change only for ads that are actually shown.
        if (UnityAds.isReady(placementId)) {
            pendingAdType = adType;
            AdConfig.adShowing = true;
            AdConfig.lastShownAt = new Date();
            UnityAds.show(ActivityUtils.getActivity(), placementId);

            // After this, later ready, show and reward events built from showParams carry the last
            // shown placement instead of the id set in initialize.
            showParams.put("ad_id", placementId);
            AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_show", showParams);
        }
    }
}

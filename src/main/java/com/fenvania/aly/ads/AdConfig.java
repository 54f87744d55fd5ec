package com.fenvania.aly.ads;

import com.fenvania.ads.ActivityUtils;
import com.fenvania.ads.AppHost;
import com.fenvania.ads.admob.AdManager;
import com.fenvania.aly.ads.facebook.FacebookAdManager;
import com.fenvania.aly.ui.AdActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Ad ids and the state that the ad classes share. The ids are AdMob's test ids and placeholders,
 * not a real account's.
 */
public class AdConfig {
    public enum AdPlacement {
        SplashEnd,
        NextLevel,
        Resume
    }

    public static String appId = "ca-app-pub-3940256099942544~3347511713";
    public static String[] splashAdUnitIds = {"ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/8691691433"};
    public static String[] nextLevelAdUnitIds = {"ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/8691691433"};
    public static String[] resumeAdUnitIds = {"ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/8691691433"};
    public static String rewardAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String fbPlacementId = "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String unityGameId = "0000000";
    public static String unityPlacementId = "rewardedVideo";

    public static boolean debugBuild = false;

    /** Set when the game asked for an AdMob rewarded video before one was loaded. */
    public static boolean rewardPending;
    /** Set when the game asked for a Facebook rewarded video before one was loaded. */
    public static boolean showLoadingOnFill;
    public static boolean adShown;
    /** Set while an ad covers the game; MainActivity.onResume clears it. */
    public static boolean adShowing;
    public static Date lastAdShownTime;
    public static Date lastShownAt;
    /** Placements to show as soon as they load. */
    public static List<AdPlacement> reloadPlacements = new ArrayList<>();

    public static void grantReward() {
        ((AppHost) ActivityUtils.getActivity()).grantReward();
    }

    public static void onSplashAdLoaded() {
        ((AppHost) ActivityUtils.getActivity()).onSplashAdLoaded();
    }

    public static void showPendingRewardVideo() {
        ((AdActivity) ActivityUtils.getActivity()).hideLoadingRewardVideoWindow();
        AdManager.showRewardVideo();
    }

    public static void showPendingAd() {
        ((AdActivity) ActivityUtils.getActivity()).hideLoadingRewardVideoWindow();
        FacebookAdManager.showAd();
    }
}

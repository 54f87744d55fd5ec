/*
 * Wraps one Audience Network rewarded video ad. The constructor attaches a listener and starts the
 * first load, and from then on the listener callbacks drive the work. A completed video sets
 * rewardEarned, which the close callback turns into a reward grant and then a reload 2 seconds
 * later. A load error schedules a retry after 15 or 60 seconds. Requests, fills, shows, clicks and
 * rewards are reported to AnalyticsManager with eventParams, and errors with errorParams. The
 * loading flag links retries so that one run of errors leads to one retry request.
 */
package com.fenvania.aly.ads.facebook;

import android.content.Context;

import ballgame.hoppingball.ballblast.gp.MainActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.analytics.AnalyticsManager;
import com.fenvania.aly.util.DeviceUtils;

import java.util.Date;
import java.util.HashMap;

import os.sdk.core.common.log.SdkLog;

public class FacebookRewardedVideoAd {
    boolean loading;
    private boolean rewardEarned = false;
    /**
     * Source and placement tags sent with every event; errorParams starts as a copy and also
     * carries the latest error code under ad_cause.
     */
    HashMap<String, String> eventParams = new HashMap<>();
    HashMap<String, String> errorParams = new HashMap<>();
    /**
     * Picks the retry delay in scheduleRetry: true gives 60000 ms, false gives 15000 ms.
     */
    boolean lastErrorRetryable = false;

    private final String placementId = AdConfig.fbPlacementId;

    private RewardedVideoAd rewardedVideoAd;

    public FacebookRewardedVideoAd(Context context) {
        rewardedVideoAd = new RewardedVideoAd(ActivityUtils.getActivity(), AdConfig.fbPlacementId);
        rewardedVideoAd.setAdListener(createListener());
        eventParams.put("ad_source", "facebook");
        eventParams.put("ad_id", placementId);
        // Copied after both puts so that error events carry the same source and id tags.
        errorParams.putAll(eventParams);

        // The load starts here, so building the object is enough to begin filling; the listener is
        // set first so the load's callbacks reach it.
        requestAd();
    }

    private RewardedVideoAdListener createListener() {
        return new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                SdkLog.debug("FbRewardedVideoAdProxy", "onRewardedVideoCompleted: ");
                // Only marks the reward; onRewardedVideoClosed grants it and clears the mark.
                rewardEarned = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                SdkLog.debug("FbRewardedVideoAdProxy", "onLoggingImpression: ");
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded Video View Closed
                SdkLog.debug("FbRewardedVideoAdProxy", "onRewardedVideoClosed: ");
                // A close without a completed video grants nothing, and either way the next ad is
                // requested 2000 ms later.
                if (rewardEarned) {
                    AdConfig.grantReward();
                    rewardEarned = false;
                    AnalyticsManager.getInstance().trackEventWithParams("hoppingball_video_reward", eventParams);
                }
                scheduleReload();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                SdkLog.debug("FbRewardedVideoAdProxy", "onError: " + error.getErrorMessage() + " erorCode : " + error.getErrorCode());

                // these error codes get the longer retry delay
                if (error.getErrorCode() == 1001 || error.getErrorCode() == 1002)
                    lastErrorRetryable = true;
                else
                    lastErrorRetryable = false;
                // scheduleRetry reads lastErrorRetryable when it schedules, so the flag has to be
                // set above before this call.
                scheduleRetry();

                // Overwritten on each error, so the map holds only the latest code; adding ""
                // turns the int into a string.
                errorParams.put("ad_cause", error.getErrorCode() + "");
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", errorParams);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded Video View is Loaded
                SdkLog.debug("FbRewardedVideoAdProxy", "onAdLoaded: ");
                // Set by FacebookAdManager.showAd when a show was asked for before a fill. It is
                // cleared first so the pending ad is shown once per fill.
                if (AdConfig.showLoadingOnFill) {
                    AdConfig.showLoadingOnFill = false;
                    AdConfig.showPendingAd();
                }

                // Successful fills use eventParams, so they carry no ad_cause, unlike the error
                // fills reported above.
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_fill", eventParams);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad click callback
                SdkLog.debug("FbRewardedVideoAdProxy", "onAdClicked: ");
                AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_click", eventParams);
            }
        };
    }

    /**
     * Each call starts a new Timer thread, which ends when it fires. While loading is set, the
     * first retry to fire clears it and requests; retries queued before it then do nothing unless
     * a newer error sets the flag again.
     */
    private void scheduleRetry() {
        loading = true;
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // The flag check and the request run on the UI thread rather than on the
                        // Timer thread.
                        ActivityUtils.getActivity().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loading) {
                                            loading = false;
                                            requestAd();
                                        }
                                    }
                                }
                        );
                    }
                },
                lastErrorRetryable ? 60000 : 15000
        );
    }

    private void scheduleReload() {
        // Unlike scheduleRetry, this neither sets nor checks loading, so each close leads to one
        // request 2000 ms later whatever retries are pending.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        ActivityUtils.getActivity().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        requestAd();
                                    }
                                }
                        );
                    }
                },
                2000
        );
    }

    public void requestAd() {
        // Loads only in debugMode or when a Facebook app is installed, and never after destroy.
        // Otherwise nothing is requested, so no error and no retry follow.
        if (rewardedVideoAd != null && (DeviceUtils.debugMode || DeviceUtils.isFacebookInstalled(MainActivity.currentActivity)))
            loadVideo();
    }

    private void loadVideo() {
        SdkLog.debug("FbRewardedVideoAdProxy", "load Video");
        rewardedVideoAd.loadAd(false);
        // Tracked on every load attempt, including retries and reloads.
        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_request", eventParams);
    }

    public boolean isReady() {
        // An ad that is loaded but invalidated counts as not ready and triggers a fresh request,
        // so polling isReady also replaces stale ads.
        if (rewardedVideoAd.isAdLoaded()) {
            if (rewardedVideoAd.isAdInvalidated()) {
                requestAd();
                return false;
            } else
                return true;
        } else
            return false;
    }

    public void show() {
        SdkLog.debug("FbRewardedVideoAdProxy", "show Video");
        rewardedVideoAd.show();
        // adShowing and lastShownAt are shared with the Unity path; AnalyticsManager.onResume and
        // onPause skip session events while adShowing is set.
        AdConfig.adShowing = true;
        AdConfig.lastShownAt = new Date();
        AnalyticsManager.getInstance().trackEventWithParams("hoppingball_ad_show", eventParams);
    }

    public void destroy(Context context) {
        rewardedVideoAd.destroy();
        // With the field null, requestAd does nothing, so timers still pending from scheduleRetry
        // or scheduleReload no longer load.
        rewardedVideoAd = null;
    }
}

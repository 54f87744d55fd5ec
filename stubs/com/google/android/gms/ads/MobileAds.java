// Stand-in for Google Mobile Ads' entry point: initialize does nothing, a(context) gives the
// rewarded video ad. Its switches play the ad network and the user; only tests set them.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Loads fail with no fill (error 3). */
    public static boolean noFill;
    /** The user clicks each ad shown. */
    public static boolean userClicks;

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}

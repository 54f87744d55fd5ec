// Stand-in for Facebook Audience Network's entry point: nothing to start, and the app never runs
// in the network's own ad process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}

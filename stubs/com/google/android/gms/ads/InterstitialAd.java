// Stand-in for Google Mobile Ads' InterstitialAd: a load fills, or fails with no fill under
// MobileAds.noFill; b() shows the loaded ad (opened, clicked under MobileAds.userClicks, closed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Callbacks come later on the main looper, never inside the call that caused them. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (MobileAds.noFill) {
                listener.onAdFailedToLoad(3);
            } else {
                loaded = true;
                listener.a();
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            listener.d();
            if (MobileAds.userClicks) listener.e();
            listener.c();
        });
    }
}

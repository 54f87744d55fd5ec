// Stand-in for Google Mobile Ads' rewarded video: a load fills, or fails with no fill under
// MobileAds.noFill; b() shows the loaded video to its end and rewards it. a/b/c(Context) are
// pause, resume and destroy, which have nothing to do here.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    /** Callbacks come later on the main looper, never inside the call that caused them. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        main.post(() -> {
            if (MobileAds.noFill) {
                listener.onRewardedVideoAdFailedToLoad(3);
            } else {
                loaded = true;
                listener.a();
            }
        });
    }

    /** Whether a video is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded video, which is then used up. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            listener.b();
            listener.c();
            if (MobileAds.userClicks) listener.e();
            listener.onRewarded(new RewardItem());
            listener.f();
            listener.d();
        });
    }

    public void a(Context context) {
    }

    public void b(Context context) {
    }

    public void c(Context context) {
    }
}

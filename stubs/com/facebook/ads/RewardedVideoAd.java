// Stand-in for Facebook Audience Network's rewarded video: a load fills, or fails with 1001
// "No fill" under noFill; show() plays the loaded video (clicked under userClicks, completed
// unless userSkips) and closes it. Callbacks come later on the main looper. The switches play the
// ad network and the user; only tests set them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    public static boolean noFill;
    public static boolean userClicks;
    public static boolean userSkips;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(boolean failOnCacheFailure) {
        main.post(() -> {
            if (noFill) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Loaded videos never expire here. */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            listener.onLoggingImpression(this);
            if (userClicks) listener.onAdClicked(this);
            if (!userSkips) listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }

    public void destroy() {
        loaded = false;
    }
}

package com.fenvania.ads;

/**
 * What the Java side reports to the game.
 */
public interface AppHost {

    void onAppsFlyerReturnStatus(int statusCode);

    void grantReward();

    void onSplashAdLoaded();
}

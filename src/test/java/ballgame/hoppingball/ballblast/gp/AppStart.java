package ballgame.hoppingball.ballblast.gp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.fenvania.ads.admob.AdManager;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ads.facebook.FacebookAdManager;
import com.fenvania.aly.ads.unity.UnityAdManager;
import com.fenvania.aly.analytics.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import os.sdk.track.appsflyer.core.AppsFlyerManager;

/**
 * Starts the app as Android does, on a device with an Android ID, then plays the game's part:
 * AppsFlyer's answer and the calls that the game makes. What the app logs is the output.
 * Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Settings.System.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // AppsFlyer's server answers: a status, and that the user came from Facebook.
        AppsFlyerManager.callback.onReturnStatus(2);
        AppsFlyerManager.callback.onBuyFb(true);
        idle();

        if (AdManager.isInterstitialReady(AdConfig.AdPlacement.NextLevel))
            AdManager.showInterstitial(AdConfig.AdPlacement.NextLevel);
        idle();
        AdManager.showRewardVideo();
        idle();
        if (FacebookAdManager.isReady())
            FacebookAdManager.showAd();
        backFromAd(app);
        if (UnityAdManager.isReady(AdConfig.unityPlacementId))
            UnityAdManager.show(AdConfig.unityPlacementId, UnityAdManager.AdType.Incentivized);
        backFromAd(app);
        AnalyticsManager.getInstance().trackEventJson("level_complete", "{\"level\":\"3\",\"stars\":\"2\"}");

        Thread.sleep(1000);
        // The user leaves the game and comes back.
        app.pause();
        app.resume();
        idle();
    }

    /** The ad covers the game and closes: the activity pauses and resumes. */
    private static void backFromAd(ActivityController<MainActivity> app) {
        app.pause();
        idle();
        app.resume();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

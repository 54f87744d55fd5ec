/*
 * Checks the Facebook rewarded video. It loads once debug mode is switched on, and a completed
 * video grants one reward when it closes, while a skipped one grants none. A video asked for
 * before loading plays when the load fills. Tearing down the activity after a show does not throw,
 * and a failed load reports cause 1001.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.facebook.ads.RewardedVideoAd;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ads.facebook.FacebookAdManager;
import com.fenvania.aly.util.DeviceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FacebookAdManagerTest extends AppTestBase {
    private static final String AD = "{ad_id=" + AdConfig.fbPlacementId + ", ad_source=facebook}";
    private static final String GRANTED = "AndroidBridge.OnRewardGranted()";

    @Test
    public void videoLoadsShowsAndGrantsRewardOnClose() {
        // Nothing is requested at startup; calling setDebugMode starts the load that idle then
        // completes.
        assertFalse(FacebookAdManager.isReady());
        DeviceUtils.setDebugMode(true);
        idle();
        assertTrue(FacebookAdManager.isReady());
        FacebookAdManager.showAd();
        assertTrue(events().contains("hoppingball_ad_show " + AD));
        // The completion and close callbacks are posted to the main looper, so the reward only
        // shows up after idle.
        idle();
        assertEquals(1, count(game(), GRANTED));
        assertTrue(events().contains("hoppingball_video_reward " + AD));
    }

    @Test
    public void videoAskedBeforeLoadShowsWhenLoaded() {
        // Setting the field directly, unlike setDebugMode, requests nothing, so showAd finds no
        // video and opens the loading window.
        DeviceUtils.debugMode = true;
        FacebookAdManager.showAd();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        FacebookAdManager.requestAd();
        // The fill finds the waiting request, hides the window and plays the video.
        idle();
        assertFalse(loading.isShowing());
        assertEquals(1, count(game(), GRANTED));
    }

    @Test
    public void skippedVideoGrantsNothing() {
        // userSkips stops the completion callback while the show event is still logged, so no
        // reward follows.
        RewardedVideoAd.userSkips = true;
        DeviceUtils.setDebugMode(true);
        idle();
        FacebookAdManager.showAd();
        idle();
        assertTrue(events().contains("hoppingball_ad_show " + AD));
        assertEquals(0, count(game(), GRANTED));
    }

    @Test
    public void destroyBeforeReloadAfterCloseFiresDoesNotCrash() throws InterruptedException {
        DeviceUtils.setDebugMode(true);
        idle();
        FacebookAdManager.showAd();
        idle();
        app.pause().stop().destroy();
        // The sleep and idle let anything posted after the close run after teardown; the test
        // passes if nothing throws.
        Thread.sleep(3000);
        idle();
    }

    @Test
    public void failedLoadReportsCause() {
        // noFill makes the load fail with error 1001, which is reported as ad_cause.
        RewardedVideoAd.noFill = true;
        DeviceUtils.setDebugMode(true);
        idle();
        assertTrue(events().contains("hoppingball_ad_fill {ad_cause=1001, ad_id=" + AdConfig.fbPlacementId + ", ad_source=facebook}"));
    }
}

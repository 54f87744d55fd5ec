/*
 * Checks Unity ads. Only an incentivized ad that finishes as COMPLETED grants a reward, while each
 * shown ad still logs a show event. A failed initialize leaves the placement unready and reports
 * INITIALIZE_FAILED.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ads.unity.UnityAdManager;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

public class UnityAdManagerTest extends AppTestBase {
    private static final String AD = "{ad_id=" + AdConfig.unityPlacementId + ", ad_source=unity}";
    private static final String GRANTED = "AndroidBridge.OnRewardGranted()";

    @Test
    public void completedIncentivizedAdGrantsReward() {
        // Setup sets finishState to COMPLETED, so this show counts as watched.
        UnityAdManager.show(AdConfig.unityPlacementId, UnityAdManager.AdType.Incentivized);
        idle();
        assertTrue(events().contains("hoppingball_ad_show " + AD));
        assertEquals(1, count(game(), GRANTED));
        assertTrue(events().contains("hoppingball_video_reward " + AD));
    }

    @Test
    public void interstitialOrSkippedAdGrantsNothing() {
        // An interstitial-type show grants no reward even when it completes.
        UnityAdManager.show(AdConfig.unityPlacementId, UnityAdManager.AdType.Intertitial);
        idle();
        // A skipped incentivized ad is logged as shown but grants nothing, which keeps the grant
        // count at 0 after two shows.
        UnityAds.finishState = UnityAds.FinishState.SKIPPED;
        UnityAdManager.show(AdConfig.unityPlacementId, UnityAdManager.AdType.Incentivized);
        idle();
        assertEquals(2, count(events(), "hoppingball_ad_show " + AD));
        assertEquals(0, count(game(), GRANTED));
    }

    @Test
    public void failedInitializeIsReportedAndNothingIsReady() {
        String gameId = AdConfig.unityGameId;
        // AdConfig outlives each test and setup does not reset unityGameId, so the finally block
        // restores it.
        AdConfig.unityGameId = "";
        try {
            UnityAdManager.initialize();
            idle();
            assertFalse(UnityAdManager.isReady(AdConfig.unityPlacementId));
            // The failure is reported against the placement id, with the failure kind as ad_cause.
            assertTrue(events().contains("hoppingball_ad_fill {ad_cause=INITIALIZE_FAILED, ad_id=" + AdConfig.unityPlacementId + ", ad_source=unity}"));
        } finally {
            AdConfig.unityGameId = gameId;
        }
    }
}

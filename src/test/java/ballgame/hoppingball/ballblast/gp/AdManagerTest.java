/*
 * Checks the AdMob interstitial and rewarded video against the logged analytics events and game
 * messages. A shown interstitial is used up and reloaded, and an awaited placement is shown once
 * it fills. A failed load reports cause 3 and moves on to the next id. A rewarded video grants one
 * reward per show, including one that was asked for before it loaded.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenvania.ads.admob.AdManager;
import com.fenvania.ads.admob.AdmobInterstitial;
import com.fenvania.aly.ads.AdConfig;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

public class AdManagerTest extends AppTestBase {
    /**
     * Events log their params sorted by key, so ad_id always comes before ad_source.
     */
    private static final String NEXT_LEVEL = "{ad_id=" + AdConfig.nextLevelAdUnitIds[0] + ", ad_source=Admob}";
    private static final String REWARD = "{ad_id=" + AdConfig.rewardAdUnitId + ", ad_source=Admob}";
    private static final String GRANTED = "AndroidBridge.OnRewardGranted()";

    @Test
    public void interstitialShowsAndLoadsAgain() {
        assertTrue(AdManager.isInterstitialReady(AdConfig.AdPlacement.NextLevel));
        // Setup has already issued requests for this unit id, so the count taken before the show
        // is the baseline.
        long requests = count(events(), "hoppingball_ad_request " + NEXT_LEVEL);
        AdManager.showInterstitial(AdConfig.AdPlacement.NextLevel);
        assertTrue(events().contains("hoppingball_ad_show " + NEXT_LEVEL));
        // Showing uses up the loaded ad, so the placement stays unready until idle runs the
        // reload.
        assertFalse(AdManager.isInterstitialReady(AdConfig.AdPlacement.NextLevel));
        idle();
        // One more request for the first id means the reload after a show starts again at that id.
        assertEquals(requests + 1, count(events(), "hoppingball_ad_request " + NEXT_LEVEL));
        assertTrue(AdManager.isInterstitialReady(AdConfig.AdPlacement.NextLevel));
    }

    @Test
    public void interstitialFillsTellGameAndShowAwaitedPlacement() {
        assertTrue(game().contains("AndroidBridge.OnSplashAdLoaded()"));

        // Marking NextLevel as awaited makes the reload show it as soon as it fills, which empties
        // the list.
        AdConfig.reloadPlacements.add(AdConfig.AdPlacement.NextLevel);
        MobileAds.userClicks = true;
        AdManager.showInterstitial(AdConfig.AdPlacement.NextLevel);
        idle();
        // Two shows: the explicit one and the one the awaited reload triggers.
        assertEquals(2, count(events(), "hoppingball_ad_show " + NEXT_LEVEL));
        assertTrue(events().contains("hoppingball_ad_click " + NEXT_LEVEL));
        assertTrue(AdConfig.reloadPlacements.isEmpty());
    }

    @Test
    public void failedInterstitialLoadReportsCauseAndTriesNextId() {
        // With noFill every interstitial load fails with error code 3, which is logged as
        // ad_cause.
        MobileAds.noFill = true;
        // A fresh interstitial with two ids shows the order: each failure is reported before the
        // next id is requested, and no request follows the failure of the last id.
        new AdmobInterstitial(AdConfig.AdPlacement.Resume, new String[]{"unit-a", "unit-b"});
        idle();
        assertEquals(List.of("hoppingball_ad_request {ad_id=unit-a, ad_source=Admob}",
                "hoppingball_ad_fill {ad_cause=3, ad_id=unit-a, ad_source=Admob}",
                "hoppingball_ad_request {ad_id=unit-b, ad_source=Admob}",
                "hoppingball_ad_fill {ad_cause=3, ad_id=unit-b, ad_source=Admob}"),
                events().stream().filter(e -> e.contains("unit-")).collect(Collectors.toList()));
    }

    @Test
    public void rewardVideoShowsAndGrantsReward() {
        AdManager.showRewardVideo();
        idle();
        assertTrue(events().contains("hoppingball_ad_show " + REWARD));
        // One OnRewardGranted message for each completed video.
        assertEquals(1, count(game(), GRANTED));
        assertTrue(events().contains("hoppingball_video_reward " + REWARD));
    }

    @Test
    public void rewardVideoAskedBeforeLoadShowsWhenLoaded() {
        AdManager.showRewardVideo();
        // The second call comes before any reload can finish, so it waits behind the loading
        // window with rewardPending set.
        AdManager.showRewardVideo();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(AdConfig.rewardPending);

        // Idle runs the reload; its fill hides the window, clears the flag and plays the waiting
        // video, for two rewards in all.
        idle();
        assertFalse(loading.isShowing());
        assertFalse(AdConfig.rewardPending);
        assertEquals(2, count(game(), GRANTED));
    }

    @Test
    public void failedRewardVideoLoadReportsCause() {
        MobileAds.noFill = true;
        AdManager.showRewardVideo();
        idle();
        assertTrue(events().contains("hoppingball_ad_fill {ad_cause=3, ad_id=" + AdConfig.rewardAdUnitId + ", ad_source=Admob}"));
    }
}

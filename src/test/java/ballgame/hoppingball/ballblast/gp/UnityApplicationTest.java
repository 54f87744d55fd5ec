/*
 * Checks what the app does at start and on AppsFlyer's answers. Four services start in a fixed
 * order, and the start, install and user events are sent. AdMob interstitials and the rewarded
 * video are requested, but no Facebook video. A return status reaches the game and analytics only
 * while an activity is current, and a Facebook user triggers the Facebook video request.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenvania.aly.ads.AdConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import os.sdk.track.appsflyer.core.AppsFlyerManager;

public class UnityApplicationTest extends AppTestBase {
    private static final String FB_REQUEST = "hoppingball_ad_request {ad_id=" + AdConfig.fbPlacementId + ", ad_source=facebook}";

    @Test
    public void startStartsServicesAnalyticsAndAds() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        List<String> services = new ArrayList<>();
        // Drains the started-service queue; getNextStartedService returns null once every started
        // intent has been taken.
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; )
            services.add(intent.getComponent().getShortClassName());
        assertEquals(List.of("os.sdk.keepactive.service.PermanentService", "os.sdk.keepactive.service.AssistService",
                "os.sdk.keepactive.service.ForegroundService", "os.sdk.keepactive.service.NotificationPriorityService"), services);

        // The dev key is read from the app's string resource, so the check follows whatever key
        // the build holds.
        assertTrue(events().contains("started with dev key " + application.getString(R.string.af_dev_key) + ", channel hoppingball"));
        assertTrue(events().contains("hoppingball_app_start {}"));
        assertTrue(events().contains("hoppingball_fb_install {install=0}"));
        // The user event can arrive after setup returns, so the test polls up to 50 times at 20
        // ms, about one second, before asserting.
        for (int i = 0; i < 50 && events().stream().noneMatch(e -> e.startsWith("hoppingball_user")); i++)
            Thread.sleep(20);
        assertTrue(events().stream().anyMatch(e -> e.startsWith("hoppingball_user {androidID=0123456789abcdef,")));

        String interstitial = "hoppingball_ad_request {ad_id=" + AdConfig.splashAdUnitIds[0] + ", ad_source=Admob}";
        // Three requests for the first splash id: the NextLevel and Resume lists start with the
        // same id, so each of the three placements requests it once.
        assertEquals(3, count(events(), interstitial));
        assertTrue(events().contains("hoppingball_ad_request {ad_id=" + AdConfig.rewardAdUnitId + ", ad_source=Admob}"));
        // No Facebook video is requested until AppsFlyer reports a Facebook user.
        assertFalse(events().contains(FB_REQUEST));
    }

    @Test
    public void appsFlyerAnswerReachesGameAndFacebookUserGetsVideo() {
        AppsFlyerManager.callback.onReturnStatus(7);
        // The callback acts at once, so no idle is needed before these checks.
        assertTrue(game().contains("AndroidBridge.OnAppsFlyerReturnStatus(7)"));
        assertTrue(events().contains("hoppingball_af_channel {af_status=7}"));

        AppsFlyerManager.callback.onBuyFb(true);
        assertTrue(events().contains(FB_REQUEST));
    }

    @Test
    public void appsFlyerAnswerWithoutActivityOrFacebookDoesNothing() {
        AppsFlyerManager.callback.onBuyFb(false);
        assertFalse(events().contains(FB_REQUEST));

        // With no current activity, the status callback sends nothing to the game or to analytics.
        MainActivity.currentActivity = null;
        int before = game().size();
        AppsFlyerManager.callback.onReturnStatus(7);
        assertEquals(before, game().size());
        assertFalse(events().contains("hoppingball_af_channel {af_status=7}"));
    }
}

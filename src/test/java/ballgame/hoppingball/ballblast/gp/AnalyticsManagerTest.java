/*
 * Checks that analytics sends game events to both AppsFlyer and Facebook app events. It also
 * checks that leaving the app reports the whole seconds since the last resume, and that time spent
 * behind an ad stays inside the session instead of splitting it.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.analytics.AnalyticsManager;
import com.fenvania.aly.util.DeviceUtils;

import org.junit.Test;

import java.util.List;

public class AnalyticsManagerTest extends AppTestBase {

    @Test
    public void gameEventGoesToAppsFlyerAndFacebook() {
        // The JSON params are logged as a map sorted by key; a null JSON gives an empty map.
        AnalyticsManager.getInstance().trackEventJson("level_complete", "{\"level\":\"3\",\"stars\":\"2\"}");
        assertTrue(events().contains("level_complete {level=3, stars=2}"));
        assertTrue(logged("FacebookAppEvents").contains("level_complete {level=3, stars=2}"));

        AnalyticsManager.getInstance().trackEventJson("no_params", null);
        assertTrue(events().contains("no_params {}"));
        assertTrue(logged("FacebookAppEvents").contains("no_params {}"));
    }

    @Test
    public void pauseSendsSecondsSinceResume() throws Exception {
        // Pausing first ends the session opened during setup, so the timed session starts at the
        // resume below.
        app.pause();
        long before = DeviceUtils.currentTimeSeconds();
        app.resume();
        // Sleeping just over a second makes the reported whole seconds at least 1.
        Thread.sleep(1100);
        app.pause();
        long seconds = Long.parseLong(lastLeaveTime());
        // The upper bound rules out a time counted from any resume earlier than this one.
        assertTrue(seconds >= 1 && seconds <= DeviceUtils.currentTimeSeconds() - before);
    }

    @Test
    public void adTimeNeitherEndsNorRestartsSession() throws Exception {
        long before = DeviceUtils.currentTimeSeconds();
        app.pause();
        app.resume();
        Thread.sleep(1100);
        int sent = events().size();
        // With adShowing set, the pause and resume below send no events; MainActivity.onResume
        // clears the flag afterwards.
        AdConfig.adShowing = true;
        app.pause();
        app.resume();
        assertEquals(sent, events().size());

        app.pause();
        // The seconds run from the resume before the ad, so the time behind the ad counts toward
        // the session.
        long seconds = Long.parseLong(lastLeaveTime());
        assertTrue(seconds >= 1 && seconds <= DeviceUtils.currentTimeSeconds() - before);
    }

    private static String lastLeaveTime() {
        List<String> events = events();
        String last = events.get(events.size() - 1);
        // The leave event must be the last one logged; the assertion message shows whatever came
        // instead.
        assertTrue(last, last.startsWith("hoppingball_app_leave {time="));
        // Strips the prefix and the closing brace, leaving only the number.
        return last.substring("hoppingball_app_leave {time=".length(), last.length() - 1);
    }
}

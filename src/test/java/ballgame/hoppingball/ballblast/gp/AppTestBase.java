package ballgame.hoppingball.ballblast.gp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.util.DeviceUtils;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (UnityApplication from the manifest, then MainActivity) on a
 * device with an Android ID, after resetting the static state that outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> app;

    @Before
    public void startApp() {
        MobileAds.noFill = false;
        MobileAds.userClicks = false;
        com.facebook.ads.RewardedVideoAd.noFill = false;
        com.facebook.ads.RewardedVideoAd.userSkips = false;
        UnityAds.finishState = UnityAds.FinishState.COMPLETED;
        AdConfig.rewardPending = false;
        AdConfig.showLoadingOnFill = false;
        AdConfig.adShowing = false;
        AdConfig.reloadPlacements.clear();
        DeviceUtils.debugMode = false;
        ShadowLog.clear();
        Settings.System.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached a stand-in's log under this tag, in order. */
    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** The events sent to AppsFlyer, each as "name {params}". */
    protected static List<String> events() {
        return logged("AppsFlyer");
    }

    protected static long count(List<String> messages, String message) {
        return messages.stream().filter(message::equals).count();
    }

    /** The messages that the game received, each as "GameObject.Method(message)". */
    protected static List<String> game() {
        return logged("Unity");
    }
}

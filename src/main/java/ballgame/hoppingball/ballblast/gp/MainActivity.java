/*
 * Hosts the game and ties the AdMob, Facebook and Unity ad managers and analytics to the activity
 * lifecycle. onCreate registers the activity and starts each ad manager. Resume and pause go to
 * analytics and AdMob, and destroy releases AdMob and Facebook ads before the base teardown.
 * Callbacks from the ad code reach the game as UnitySendMessage calls to one game object. A single
 * reused dialog covers the wait for a rewarded video that has not loaded yet.
 */
package ballgame.hoppingball.ballblast.gp;

import android.app.Dialog;
import android.os.Bundle;

import com.fenvania.ads.ActivityUtils;
import com.fenvania.ads.BaseActivity;
import com.fenvania.ads.admob.AdManager;
import com.fenvania.aly.ads.AdConfig;
import com.fenvania.aly.ads.facebook.FacebookAdManager;
import com.fenvania.aly.ads.unity.UnityAdManager;
import com.fenvania.aly.analytics.AnalyticsManager;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends BaseActivity {
    /** The game object that receives the messages sent to the game. */
    private static final String GAME_OBJECT = "AndroidBridge";

    /**
     * Static handle to the most recently created activity; UnityApplicationTest sets it to null to
     * check that a status callback then sends nothing.
     */
    public static MainActivity currentActivity;

    /**
     * Null until the first showLoadingRewardVideoWindow call, then reused for every later wait.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // Must run before the ad managers start, because AdConfig's callbacks reach the activity
        // through ActivityUtils.getActivity, which throws while no activity is stored.
        ActivityUtils.init(this);
        AdManager.init();
        FacebookAdManager.initialize();
        UnityAdManager.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before adShowing is cleared, so analytics still sees the flag set on a return from
        // an ad.
        AnalyticsManager.onResume();
        // Back from an ad: the session goes on, neither ended nor restarted.
        AdConfig.adShowing = false;
        AdManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.onPause();
        AdManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.onDestroy(this);
        FacebookAdManager.destroy(this);
        super.onDestroy();
    }

    @Override
    public void showLoadingRewardVideoWindow() {
        // Creating the dialog only once means a second request while it shows reuses the same
        // window instead of stacking another, so ShadowDialog.getLatestDialog in the tests finds
        // this one.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(ActivityUtils.getLayoutId("loading_reward_video"));
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingRewardVideoWindow() {
        // Does nothing if the window was never created; dismissing an already hidden dialog has no
        // effect.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onAppsFlyerReturnStatus(int statusCode) {
        // The status goes as its decimal text, so 7 arrives as "7" and the game sees
        // AndroidBridge.OnAppsFlyerReturnStatus(7).
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAppsFlyerReturnStatus", "" + statusCode);
    }

    @Override
    public void grantReward() {
        // The message carries no payload; the call itself is the signal.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnRewardGranted", "");
    }

    @Override
    public void onSplashAdLoaded() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnSplashAdLoaded", "");
    }
}

/*
 * Checks the helpers. ActivityUtils resolves a layout id by name and returns the version string,
 * and fails with NoSuchFieldError when no activity is stored. DeviceUtils counts Facebook Lite as
 * an installed Facebook app.
 */
package ballgame.hoppingball.ballblast.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fenvania.ads.ActivityUtils;
import com.fenvania.aly.util.DeviceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class UtilsTest extends AppTestBase {

    @Test
    public void activityUtilsReadResourcesAndVersion() {
        assertEquals(R.layout.loading_reward_video, ActivityUtils.getLayoutId("loading_reward_video"));
        assertEquals("1.0_1", ActivityUtils.getVersionString());
    }

    @Test(expected = NoSuchFieldError.class)
    public void activityUtilsBeforeInitThrows() throws Exception {
        // Clears the private static activity by reflection to stand for a call made before init;
        // the expected error then comes from getActivity.
        Field activity = ActivityUtils.class.getDeclaredField("activity");
        activity.setAccessible(true);
        activity.set(null, null);
        ActivityUtils.getActivity();
    }

    @Test
    public void facebookLiteCountsAsFacebook() {
        Context context = RuntimeEnvironment.getApplication();
        // The test device starts with no Facebook package, so installing only the Lite package
        // shows that Lite alone is enough.
        assertFalse(DeviceUtils.isFacebookInstalled(context));
        PackageInfo lite = new PackageInfo();
        lite.packageName = "com.facebook.lite";
        shadowOf(context.getPackageManager()).installPackage(lite);
        assertTrue(DeviceUtils.isFacebookInstalled(context));
    }
}

// Stand-in for the publisher SDK's log: writes to logcat.
package os.sdk.core.common.log;

import android.util.Log;

public class SdkLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}

// Stand-in for the publisher SDK's keep-alive manager: start() starts each service of an enabled
// config. It does not watch or restart processes.
package os.sdk.keepactive.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KeepAliveManager {
    private static final KeepAliveManager INSTANCE = new KeepAliveManager();
    private KeepAliveConfig config;

    public static KeepAliveManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(KeepAliveConfig config) {
        this.config = config;
    }

    public void init(Context context) {
    }

    public void start(Context context, boolean foreground) {
        if (config == null || !config.enabled) return;
        for (String service : config.services) {
            context.startService(new Intent().setClassName(context, service));
            Log.i("KeepAlive", "started " + service);
        }
    }
}

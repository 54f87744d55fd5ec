// Stand-in for the publisher SDK's AppsFlyer starter. AppsFlyer's server is not here, so it answers
// nothing by itself: it keeps the app's callback in `callback`, where a test or the start delivers
// what the server would.
package os.sdk.track.appsflyer.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import os.sdk.track.appsflyer.callback.AppsFlyerCallback;

public class AppsFlyerManager {
    public static AppsFlyerCallback callback;

    public static AppsFlyerManager create(Context context, AppsFlyerCallback callback) {
        AppsFlyerManager.callback = callback;
        return new AppsFlyerManager();
    }

    public void init(Application application, String devKey, String channel) {
        Log.i("AppsFlyer", "started with dev key " + devKey + ", channel " + channel);
    }
}

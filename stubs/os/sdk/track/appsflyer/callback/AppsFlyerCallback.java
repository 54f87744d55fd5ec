// Stand-in for the publisher SDK's AppsFlyer callback: what AppsFlyer's server answers.
package os.sdk.track.appsflyer.callback;

import java.util.Map;

public interface AppsFlyerCallback {
    void onUidReceived(String uid);

    void onDataReceived(Map<String, String> data);

    void onBuyFb(boolean isBuyFb);

    void onReturnStatus(int statusCode);

    void onError(String message);
}

// Stand-in for the publisher SDK's keep-alive service: runs and does nothing.
package os.sdk.keepactive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationPriorityService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

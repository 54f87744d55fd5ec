// Stand-in for the publisher SDK's keep-alive receiver: receives nothing.
package os.sdk.keepactive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AssistReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

// Stand-in for the Facebook SDK's app events logger: a(context) gives a logger, a(event, params)
// writes the event and its params to logcat (tag "FacebookAppEvents") instead of sending them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class g {

    public static g a(Context context) {
        return new g();
    }

    public void a(String eventName, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        for (String key : params.keySet()) values.put(key, params.get(key));
        Log.i("FacebookAppEvents", eventName + " " + values);
    }
}

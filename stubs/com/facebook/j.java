// Stand-in for the Facebook SDK's entry point: a(context) starts the SDK, which has nothing to
// start here.
package com.facebook;

import android.content.Context;

public class j {

    public static void a(Context context) {
    }
}

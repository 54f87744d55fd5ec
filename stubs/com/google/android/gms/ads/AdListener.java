// Stand-in for Google Mobile Ads' AdListener: a() loaded, c() closed, d() opened, e() clicked.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

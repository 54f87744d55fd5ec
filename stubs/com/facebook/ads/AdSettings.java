// Stand-in for Facebook Audience Network's settings; with no ad service here, the debug flag
// changes nothing.
package com.facebook.ads;

public class AdSettings {

    public static void setDebugBuild(boolean debugBuild) {
    }
}

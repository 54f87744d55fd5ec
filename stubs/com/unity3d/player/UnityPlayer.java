// Stand-in for the Unity engine's player, which is not rebuilt: UnitySendMessage writes the
// message meant for the game to logcat (tag "Unity").
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}

// Stand-in for the Unity engine's UnityPlayer, which only a Unity game provides: the Activity Unity
// runs in, and UnitySendMessage, which prints the message it would hand to a Unity object.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage " + object + "." + method + " " + message);
    }
}

// Stand-in for the Unity engine's player, which can't be had here: the view that holds the game,
// and the bridge that hands messages to the game's C# objects (logged under the tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + arg + ")");
    }
}

// Stand-in for the Unity engine: its player activity, current once created.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
    public UnityPlayerActivity() {
        // Set on construction here; Unity sets it when onCreate creates its player.
        UnityPlayer.currentActivity = this;
    }
}

/*
 * Static entry points that start and stop one shared NativeLocation on the current Unity activity
 * and read fields of the newest fix it stored. The getters read NativeLocation.LastLocation
 * directly, which stays null until the first update arrives.
 */
package com.elribex.nativebindings;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Main extends UnityPlayerActivity {
    private static NativeLocation location;
    public static void startLocation() {
        Log.w("NativeBindings", "Start Location");
        // The listener is created and bound to the activity only once; later calls reuse it and
        // just request updates again.
        if (location == null) {
            location = new NativeLocation();
            location.init(getUnityActivity());
        }
        location.start();
    }
    public static void stopLocation() {
        if (location != null) location.stop();
    }
    /**
     * Call the getters only after locationServicesEnabled returns true, since that flag is set
     * together with the first fix.
     */
    public static double getLatitude() {
        return NativeLocation.LastLocation.getLatitude();
    }
    public static double getLongitude() {
        return NativeLocation.LastLocation.getLongitude();
    }
    public static double getAltitude() {
        return NativeLocation.LastLocation.getAltitude();
    }
    public static double getHorizontalAccuracy() {
        return NativeLocation.LastLocation.getAccuracy();
    }
    public static double getVerticalAccuracy() {
        return NativeLocation.LastLocation.getVerticalAccuracyMeters();
    }
    public static boolean locationServicesEnabled() {
        return NativeLocation.isEnabled;
    }
    public static Activity getUnityActivity() {
        return UnityPlayer.currentActivity;
    }
}

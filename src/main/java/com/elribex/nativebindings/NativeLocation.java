/*
 * Receives location updates from the GPS, network and passive providers and keeps the newest fix
 * and an enabled flag in static fields shared by every instance. init must run before start or
 * stop, since both use the location manager it fetches.
 */
package com.elribex.nativebindings;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class NativeLocation implements LocationListener {
    public static boolean isEnabled = false;
    private LocationManager locationManager;

    public static Location LastLocation;
    public void init(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
    public void start() {
        // Each provider is asked for updates at most every 100 ms with no minimum distance; all
        // three overwrite LastLocation, so the latest arrival wins whatever its accuracy.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 0, this);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 100, 0, this);
    }

    public void stop() {
        locationManager.removeUpdates(this);
        // LastLocation keeps its old fix after stopping.
        isEnabled = false;
    }

    public void onLocationChanged(Location location) {
        LastLocation = location;
        // The flag means a fix arrived since the last stop, not that a provider is switched on.
        isEnabled = true;
    }


    public void onStatusChanged(String provider, int status, Bundle extras) {}
    public void onProviderEnabled(String provider) {}
    public void onProviderDisabled(String provider) {}
}

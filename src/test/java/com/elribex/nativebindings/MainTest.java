/*
 * Robolectric tests for Main's location plug-in: each builds Main, starts or stops updates through
 * its static methods and reads back the stored fix. report() turns a comma-separated fix into a
 * Location, simulates it on the shadow LocationManager and runs the main looper; read() formats
 * the values. Main's state is static, so it carries from one test to the next.
 */
package com.elribex.nativebindings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.SystemClock;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLocationManager.RoboLocationRequest;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** The device reports a fix; a script reads it. */
    static String report(String given) {
        // Fields are provider, latitude, longitude, altitude, horizontal and vertical accuracy;
        // "gps,1,2,3,4,5" reads back as "1.0, 2.0, 3.0, 4.0, 5.0".
        String[] v = given.split(",");
        Location fix = new Location(v[0]);
        fix.setLatitude(Double.parseDouble(v[1]));
        fix.setLongitude(Double.parseDouble(v[2]));
        fix.setAltitude(Double.parseDouble(v[3]));
        fix.setAccuracy(Float.parseFloat(v[4]));
        fix.setVerticalAccuracyMeters(Float.parseFloat(v[5]));
        // Advance the looper clock by the 100 ms interval the requests carry before the fix takes
        // its timestamp from that clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(Main.getUnityActivity().getSystemService(LocationManager.class)).simulateLocation(fix);
        // Run the posted listener callback so Main holds the fix before read().
        shadowOf(getMainLooper()).idle();
        return read();
    }

    static String read() {
        // With location services off, as after stopLocation(), the message replaces the stored
        // values.
        return !Main.locationServicesEnabled() ? "No fix has come." : Main.getLatitude() + ", " + Main.getLongitude()
                + ", " + Main.getAltitude() + ", " + Main.getHorizontalAccuracy() + ", " + Main.getVerticalAccuracy();
    }

    /** The start (see the README). */
    @RunWith(RobolectricTestRunner.class)
    public static class UnityExample {
        @Test
        public void play() {
            Robolectric.buildActivity(Main.class).setup();
            Main.startLocation();
            // Fixes come from the fixes property, split on ';'; a blank entry, such as the one the
            // empty default gives, only reads.
            for (String given : System.getProperty("fixes", "").split(";")) {
                System.out.println(given.isBlank() ? read() : report(given));
            }
            Main.stopLocation();
            System.out.println("After stopLocation(): " + Main.locationServicesEnabled());
        }
    }

    @Test
    public void gameOpensMain() {
        assertSame(Robolectric.buildActivity(Main.class).setup().get(), Main.getUnityActivity());
    }

    /** The one test that starts updates: Main's static listener outlives a test. */
    @Test
    public void locationUpdates() {
        Main game = Robolectric.buildActivity(Main.class).setup().get();
        var device = shadowOf(game.getSystemService(LocationManager.class));
        Main.stopLocation(); // before any start: nothing
        Main.startLocation();
        // A second start adds no requests: each provider keeps a single one, with 100 ms and 0
        // metres.
        Main.startLocation();
        for (String provider : List.of("gps", "network", "passive")) {
            assertEquals(List.of(new RoboLocationRequest(provider, 100, 0, false)),
                    device.getLegacyLocationRequests(provider));
        }
        assertEquals("No fix has come.", read());
        assertEquals("1.0, 2.0, 3.0, 4.0, 5.0", report("gps,1,2,3,4,5"));
        assertEquals("6.0, 7.0, 8.0, 9.0, 10.0", report("network,6,7,8,9,10"));
        Main.stopLocation();
        assertEquals("No fix has come.", report("gps,1,2,3,4,5"));
        // The fix sent after stopping was ignored, so latitude still holds 6 from the network fix.
        assertEquals(6, Main.getLatitude(), 0);
        Main.startLocation();
        // After restarting, the network fix replaces the stored values.
        assertEquals("1.0, 2.0, 3.0, 4.0, 5.0", report("network,1,2,3,4,5"));
    }

    @Test
    public void mainActivityOpens() {
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }
}

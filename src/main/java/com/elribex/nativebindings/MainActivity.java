/*
 * Activity subclass with no behaviour of its own.
 */
package com.elribex.nativebindings;

import android.app.Activity;

public class MainActivity extends Activity {
}

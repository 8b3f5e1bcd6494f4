/*
 * Passes the SDK's debug messages straight to Android's Log.d.
 */
package mobi.drasatix.log;

import android.util.Log;

public class AdsLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

/*
 * Converts dp to pixels by the screen density: 10 dp at density 2 gives 20 pixels.
 */
package mobi.drasatix.utils;

import android.content.Context;

public class DeviceUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

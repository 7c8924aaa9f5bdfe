/*
 * Converts dp to pixels, rounding to the nearest: 3 dp at density 1.5 is 4.5, and adding 0.5 gives
 * 5.
 */
package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

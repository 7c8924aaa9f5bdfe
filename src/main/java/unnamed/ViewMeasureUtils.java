/*
 * A single static helper that runs a measure pass outside layout, so a height is known before the
 * view is placed.
 */
package unnamed;

import android.view.View;

/**
 * Measures views that are not laid out yet.
 */
public class ViewMeasureUtils {

    /**
     * Measures the view at most as wide as the screen and with no height limit, and returns the
     * height it wants.
     */
    public static int measureHeight(View view) {
        // AT_MOST the screen width lets narrower content keep its own width, while wrapping
        // content breaks at the full screen width, not at any parent's width.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}

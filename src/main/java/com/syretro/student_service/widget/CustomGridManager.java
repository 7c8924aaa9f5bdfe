/*
 * Switches off only vertical scrolling; both constructors pass through unchanged, so span count,
 * orientation and layout behave as in GridLayoutManager.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for RecyclerViews nested in a scrolling parent: it never scrolls vertically itself, so
 * the parent takes the drags.
 */
public class CustomGridManager extends GridLayoutManager {

    public CustomGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With a horizontal orientation the grid still scrolls sideways, since canScrollHorizontally
     * is left as inherited.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

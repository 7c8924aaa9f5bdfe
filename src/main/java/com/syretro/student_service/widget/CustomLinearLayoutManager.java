/*
 * Only vertical scrolling is switched off; everything else is LinearLayoutManager's.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list for RecyclerViews nested in a scrolling parent: it never scrolls vertically itself, so
 * the parent takes the drags.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false makes RecyclerView leave vertical drags to its parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

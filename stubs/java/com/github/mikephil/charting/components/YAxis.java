/*
 * Replacement (stubs/) for the line chart library's y axis: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (the left one or the right one).
 */
public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private boolean mDrawLimitLinesBehindData;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /**
     * Only stored, as nothing here draws limit lines; the library uses it to draw them behind the
     * data.
     */
    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }
}

/*
 * Replacement (stubs/) for the line chart library's limit line: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

/**
 * A line across the chart at one value, with a label.
 */
public class LimitLine extends ComponentBase {
    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private boolean mDashed;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_BOTTOM;

    /**
     * Only RIGHT_BOTTOM exists here; the library also has LEFT_TOP, LEFT_BOTTOM and RIGHT_TOP.
     */
    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void disableDashedLine() {
        mDashed = false;
    }

    public boolean isDashedLineEnabled() {
        return mDashed;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }
}

/*
 * Replacement (stubs/) for the line chart library's x axis: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels are drawn under the plot.
 */
public class XAxis extends AxisBase {
    /**
     * Only BOTTOM exists here; the library also has TOP, its default.
     */
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}

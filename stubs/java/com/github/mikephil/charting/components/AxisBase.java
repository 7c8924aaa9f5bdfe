/*
 * Replacement (stubs/) for the line chart library's axis base: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis: its range (taken from the data unless set), its line and grid lines, and how its
 * labels are written.
 */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mGridDashed;
    protected boolean mAxisLineDashed;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void disableGridDashedLine() {
        mGridDashed = false;
    }

    public void disableAxisLineDashedLine() {
        mAxisLineDashed = false;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** The shown range: the set limits, else the data's. */
    public float getAxisMinimum(float dataMin) {
        // A range taken from the data gets no spacing here, so the highest and lowest points lie
        // on the plot's edges; the library's y axis by default adds ten percent of the span above
        // and below.
        return mCustomAxisMin ? mAxisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return mCustomAxisMax ? mAxisMaximum : dataMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label of a value: the formatter's text, else the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}

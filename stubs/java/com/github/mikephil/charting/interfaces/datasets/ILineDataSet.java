/*
 * Replacement (stubs/) for the line chart library's line data set type: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One line of a line chart: its points and how it is drawn (sizes in dp).
 */
public interface ILineDataSet {
    List<Entry> getValues();

    String getLabel();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    float getValueTextSize();

    int getValueTextColor();
}

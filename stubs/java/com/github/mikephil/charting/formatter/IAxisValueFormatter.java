/*
 * Replacement (stubs/) for the line chart library's axis label formatter: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Writes the label of an axis value.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}

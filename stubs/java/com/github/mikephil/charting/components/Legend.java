/*
 * Replacement (stubs/) for the line chart library's legend: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend; only whether it is shown is set by the app.
 */
public class Legend extends ComponentBase {
}

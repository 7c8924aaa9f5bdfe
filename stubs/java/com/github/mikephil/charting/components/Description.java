/*
 * Replacement (stubs/) for the line chart library's chart description: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description text; only whether it is shown is set by the app.
 */
public class Description extends ComponentBase {
}

/*
 * Replacement (stubs/) for the line chart library's data point: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.data;

/**
 * One point of a line: x and y.
 */
public class Entry {
    /**
     * Final here; the library's Entry lets x and y be set.
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

/*
 * Replacement (stubs/) for the line chart library's shared component settings: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every part of the chart has: whether it is drawn, and its text colour and size (in dp).
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        // Kept as given, while the library clamps it to between 6 and 24 dp.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}

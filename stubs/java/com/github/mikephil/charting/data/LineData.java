/*
 * Replacement (stubs/) for the line chart library's line chart data: written from the app's callers; the
 * chart library is not served.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a chart and their joint x and y range, worked out again by notifyDataChanged.
 */
public class LineData {
    private final List<ILineDataSet> mDataSets;
    /**
     * One y range over all lines, where the library keeps separate ranges for the left and the
     * right axis.
     */
    private float mXMin, mXMax, mYMin, mYMax;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public void notifyDataChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            set.calcMinMax();
            if (set.getValues().isEmpty()) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
        if (mXMin > mXMax) {
            mXMin = mYMin = 0f;
            mXMax = mYMax = 1f;
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}

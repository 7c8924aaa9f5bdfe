/*
 * Replacement (stubs/) for the line chart library's line chart view: written from the app's
 * callers; the chart library is not served.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chart's data and draws a plain line plot of it: the x axis with its labels under the
 * plot, the left axis with its labels, optional grid lines, and per line its (filled) path, its
 * point circles and the value over each point. The range of each axis is the one set on it, else
 * the data's.
 */
public class LineChart extends View {
    private static final int LABEL_COUNT = 6;

    private LineData mData;
    /**
     * The description and the legend only hold their settings and are never drawn here, whereas
     * the library's chart draws both unless they are disabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Touch gestures are not taken by this plain chart; the settings are kept. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Draws again with the data as it is now. */
    public void notifyDataSetChanged() {
        // Only redraws: the chart reads its ranges from LineData, which works them out again only
        // in notifyDataChanged, so after points change that or setData must run first; the
        // library's version also works out the chart's axis ranges and offsets again.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn here, whereas the library's chart writes its no-data text
        // in the view.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;

        float xMin = mXAxis.getAxisMinimum(mData.getXMin());
        float xMax = Math.max(mXAxis.getAxisMaximum(mData.getXMax()), xMin + 1e-3f);
        // Only one vertical axis is drawn here: the left one, unless it is disabled while the
        // right one is enabled. The library's chart draws each enabled axis, the right one
        // included.
        YAxis yAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float yMin = yAxis.getAxisMinimum(mData.getYMin());
        float yMax = Math.max(yAxis.getAxisMaximum(mData.getYMax()), yMin + 1e-3f);

        List<Float> yLabels = labelValues(yMin, yMax);
        List<Float> xLabels = labelValues(xMin, xMax);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(yAxis.getTextSize() * density);
        float yLabelWidth = 0;
        if (yAxis.isEnabled()) {
            for (float v : yLabels) {
                yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(yAxis.getFormattedLabel(v)));
            }
        }
        mPaint.setTextSize(mXAxis.getTextSize() * density);
        float xLabelHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + 4 * density : 0;

        float left = pad + (yLabelWidth > 0 ? yLabelWidth + 4 * density : 0);
        float right = getWidth() - pad;
        float top = pad + 12 * density;
        float bottom = getHeight() - pad - xLabelHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // axes, grid lines and labels
        mPaint.setStrokeWidth(density);
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xLabels) {
                float x = left + (v - xMin) * xScale;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
                String label = mXAxis.getFormattedLabel(v);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(label == null ? "" : label, x, bottom + xLabelHeight - 2 * density, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(left, bottom, right, bottom, mPaint);
            }
        }
        if (yAxis.isEnabled()) {
            mPaint.setTextSize(yAxis.getTextSize() * density);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yLabels) {
                float y = bottom - (v - yMin) * yScale;
                if (yAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                String label = yAxis.getFormattedLabel(v);
                mPaint.setColor(yAxis.getTextColor());
                canvas.drawText(label == null ? "" : label, left - 4 * density, y + mPaint.getTextSize() / 3, mPaint);
            }
            if (yAxis.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
                mPaint.setColor(Color.GRAY);
                float y = bottom + yMin * yScale;
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (yAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                float x = yAxis == mAxisLeft ? left : right;
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
        }

        // the lines
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            float[] xs = new float[values.size()];
            float[] ys = new float[values.size()];
            for (int j = 0; j < values.size(); j++) {
                xs[j] = left + (values.get(j).getX() - xMin) * xScale;
                ys[j] = bottom - (values.get(j).getY() - yMin) * yScale;
            }
            if (set.isDrawFilledEnabled()) {
                mPath.reset();
                mPath.moveTo(xs[0], bottom);
                for (int j = 0; j < xs.length; j++) {
                    mPath.lineTo(xs[j], ys[j]);
                }
                mPath.lineTo(xs[xs.length - 1], bottom);
                mPath.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(mPath, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            for (int j = 1; j < xs.length; j++) {
                canvas.drawLine(xs[j - 1], ys[j - 1], xs[j], ys[j], mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius() * density;
            mPaint.setTextSize(set.getValueTextSize() * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < xs.length; j++) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[j], ys[j], radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[j], ys[j], radius / 2, mPaint);
                }
                float y = values.get(j).getY();
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y),
                        xs[j], ys[j] - radius - 2 * density, mPaint);
            }
        }
    }

    /** Label values between min and max at a round step, about LABEL_COUNT of them. */
    private static List<Float> labelValues(float min, float max) {
        List<Float> labels = new ArrayList<>();
        double raw = (max - min) / LABEL_COUNT;
        if (!(raw > 0) || Double.isInfinite(raw)) {
            labels.add(min);
            return labels;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        int first = (int) (raw / magnitude);
        double step = first > 5 ? 10 * magnitude : first * magnitude;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-3 && labels.size() < 50; v += step) {
            labels.add((float) v);
        }
        return labels;
    }
}

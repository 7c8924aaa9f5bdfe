/*
 * Holds a max and a progress value, and each setter asks for a redraw; onDraw turns them into a
 * share clamped to 0..1. The content area inside the padding picks the shape, a bar or a ring with
 * a percentage. One Paint and one RectF are reused across draws, so every branch sets style and
 * colour before it draws.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress view drawn in code: a ring with the share as a percentage in the middle when about
 * square, else a rounded bar.
 */
public class CProgressBar extends View {
    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int PROGRESS_COLOR = 0xFFFF7A8A;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public CProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 150 of max 100 clamps to 1, and -5 clamps to 0; a max of 0 or less always draws
        // an empty share.
        float share = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // A 300x20 content area draws a bar, while 100x100 or 100x60 draws a ring.
        if (width > 2 * height) {
            float radius = height / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TRACK_COLOR);
            rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(PROGRESS_COLOR);
            rect.right = getPaddingLeft() + width * share;
            canvas.drawRoundRect(rect, radius, radius, paint);
            return;
        }
        float size = Math.min(width, height);
        float stroke = size / 10f;
        // Insetting by half the stroke keeps the stroke inside the view: size 100 gives stroke 10
        // and an oval 90 wide starting 5 px in.
        float left = getPaddingLeft() + (width - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (height - size) / 2f + stroke / 2f;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(PROGRESS_COLOR);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; a share of 0.25 sweeps 90
        // degrees.
        canvas.drawArc(rect, -90, 360 * share, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs on the oval's middle instead
        // of putting the baseline there.
        canvas.drawText(Math.round(share * 100) + "%", rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}

/*
 * An EditText that draws a search icon and a hint string centred over itself while it holds no
 * text. The constructor reads icon size, text size and text colour from the SearchEdit styled
 * attributes once and stores the text values in a Paint. The icon is loaded on attach and released
 * on detach. onDraw paints the hint after the normal EditText drawing.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syretro.student_service.R;

public class SearchView extends EditText {
    private float iconSize = 0;
    private float textSize = 0;
    private int textColor = Color.BLACK;
    private Paint paint;
    private Drawable searchIcon;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.SearchEdit);
        final float density = context.getResources().getDisplayMetrics().density;
        // Attribute index 0 is the icon size, 1 the text size and 2 the colour; the size defaults
        // are 18 dp and 14 dp converted to pixels with +0.5 rounding, so density 2 gives 36.5 and
        // 28.5.
        iconSize = arr.getDimension(0, density * 18 + 0.5f);
        textColor = arr.getColor(2, 0xFF848484);
        textSize = arr.getDimension(1, density * 14 + 0.5f);
        arr.recycle();


    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHint(canvas);
    }


    // Draws the search icon and hint text centered while the field is empty
    private void drawHint(Canvas canvas) {

        // Nothing is drawn once the field holds any text.
        if (getText().toString().length() == 0) {
            String hint = "搜索";
            float txWid = paint.measureText(hint);
            float txHei = measureTextHeight(paint);
            // Centres the icon, an 8 px gap and the measured hint as one block. Example: width
            // 400, icon 36.5 and text 57 give startX (400 - 36.5 - 57 - 8) / 2 = 149.25; height
            // 100 gives startY 31.75.
            float startX = (getWidth() - iconSize - txWid - 8) / 2;
            float startY = (getHeight() - iconSize) / 2;
            canvas.save();
            // Adding the scroll offsets keeps the hint fixed on screen while the EditText scrolls
            // its content.
            canvas.translate(startX + getScrollX(), startY + getScrollY());
            if (searchIcon != null) {
                searchIcon.draw(canvas);
            }
            // The baseline puts the bottom of the text box at the vertically centred position,
            // less the font's descent below the baseline; startY is subtracted because the canvas
            // is already shifted down by it.
            canvas.drawText("输入商品", iconSize + 8 + getScrollX(),
                    getHeight() - (getHeight() - txHei) / 2 + getScrollY()
                            - paint.getFontMetrics().bottom - startY, paint);
            canvas.restore();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loaded once per attach; any failure is swallowed and leaves the icon null, in which case
        // drawHint draws only the text.
        if (searchIcon == null) {
            try {
                searchIcon = getContext().getResources().getDrawable(
                        R.mipmap.iv_search);
                searchIcon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (searchIcon != null) {
            // Dropping the callback and the reference means the next attach loads the drawable
            // again.
            searchIcon.setCallback(null);
            searchIcon = null;
        }
        super.onDetachedFromWindow();
    }

    public float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from top to bottom, e.g. top -30 and bottom 8 give 38.
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        return fontHeight;
    }

}

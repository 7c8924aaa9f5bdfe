/*
 * Rebreaks its own text after each layout. onLayout measures the width inside the padding,
 * rebuilds the text with hard line breaks and sets it back if it differs. setText keeps the
 * unbroken text in rawText, and the splitting flag stops that internal setText from overwriting
 * it, so later layouts always split from the original.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text itself, character by character, so every line is filled to the
 * view's width (the usual word breaking leaves ragged lines in mixed Chinese text).
 */
public class AutoSplitTextView extends TextView {
    private CharSequence rawText;
    private boolean splitting;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (rawText == null || width <= 0) {
            return;
        }
        String split = split(rawText.toString(), width);
        // Compared with the shown text, so a text that is already split is not set again on every
        // layout.
        if (!split.contentEquals(getText())) {
            splitting = true;
            setText(split);
            splitting = false;
        }
    }

    private String split(String text, float width) {
        StringBuilder result = new StringBuilder();
        // Carriage returns are dropped, and the -1 limit keeps trailing empty paragraphs, so blank
        // lines survive.
        String[] paragraphs = text.replace("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            if (p > 0) {
                result.append('\n');
            }
            float lineWidth = 0;
            String paragraph = paragraphs[p];
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                float charWidth = getPaint().measureText(String.valueOf(c));
                // Breaks before a char that would overflow, unless the line is still empty, so a
                // char wider than the view still gets a line. For example, a width of 100 with
                // chars 30 wide gives lines of three chars.
                if (lineWidth + charWidth > width && lineWidth > 0) {
                    result.append('\n');
                    lineWidth = 0;
                }
                result.append(c);
                lineWidth += charWidth;
            }
        }
        return result.toString();
    }
}

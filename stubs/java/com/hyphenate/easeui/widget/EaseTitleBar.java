/*
 * Stand-in (stubs/) for the chat UI's title bar: written from the app's callers. Built in code.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView with no left or right buttons, unlike EaseUI's title bar.
 */
public class EaseTitleBar extends TextView {

    public EaseTitleBar(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3F8FE0);
        setSingleLine(true);
    }

    public void setTitle(String title) {
        setText(title);
    }
}

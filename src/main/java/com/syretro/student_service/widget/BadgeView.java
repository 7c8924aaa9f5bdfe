/*
 * Builds a white bold label with padding on a rounded red background, and pins it to the end and
 * top of any FrameLayout it joins. The setText override sets visibility after every text change,
 * so setBadgeCount and plain setText calls both keep it in step. setTargetView moves the badge
 * onto another view, and dip turns the dp sizes into pixels.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A small count badge drawn over the top right corner of a target view. It hides itself while
 * its text is empty or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // These params stay with the badge when setTargetView calls addView(this), and that is
        // what places it in the top end corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setPadding(dip(5), dip(1), dip(5), dip(1));
        setBackground(9, Color.RED);
    }

    /** A rounded background with the given corner radius (dp) and colour. */
    public void setBackground(int dipRadius, int badgeColor) {
        // Eight values, an x and a y radius for each of the four corners, all the same; at density
        // 2, dipRadius 9 gives 18 px.
        float[] radii = new float[8];
        Arrays.fill(radii, dip(dipRadius));
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
        background.getPaint().setColor(badgeColor);
        setBackground(background);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Only the exact text "0" hides it: "00" or " 0" stay visible.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts the badge over the target: into the target's FrameLayout parent, else into a new
     * FrameLayout that takes the target's place.
     */
    public void setTargetView(View target) {
        // addView fails on a view that still has a parent, so the badge is detached first; a null
        // or parentless target then leaves it detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The container takes the target's index and layout params, so siblings keep their order
        // and the slot keeps its size, while the target fills the container.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, params);
    }

    private int dip(float dip) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5, truncated to 8.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Adds no drawing or behaviour to LinearLayout; the nested interface passes a row position for
 * each count change, with one method for each direction.
 */
package com.syretro.student_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of a goods row's cart controls; OnCartChangeListener is told which row's count went up
 * or down.
 */
public class ShopCartView extends LinearLayout {

    public interface OnCartChangeListener {
        void onCartAdd(int position);

        void onCartRemove(int position);
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

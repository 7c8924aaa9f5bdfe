/*
 * Draws solid white dividers between RecyclerView items and reserves space for them. HORIZONTAL
 * reserves a gap on the right of each item and paints vertical bars. VERTICAL reserves a gap below
 * each item and paints horizontal bars inset from both sides. Bars are painted after every
 * attached child except the last, while getItemOffsets reserves the gap for every item, the last
 * one included.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Thickness in whole pixels, converted once in the constructor. The int cast truncates: for
     * example, 1 dp at density 2.625 becomes 2 px.
     */
    private int dividerSize;
    private Paint dividerPaint;
    private int orientation;
    private Context context;

    public ListDividerDecoration(Context context, int orientation, float dividerSize) {
        this.context = context;
        this.orientation = orientation;
        this.dividerSize = dpToPx(context, dividerSize);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL draws horizontal bars, while getItemOffsets treats
        // any value other than VERTICAL as horizontal.
        if (orientation == HORIZONTAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    // 绘制水平上的分隔线
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Bars are inset on both sides by DisplayUtils.dpToPx(context, 14.0F). Each bar starts at
        // the child's bottom margin edge, so it fills the gap getItemOffsets reserved.
        final int left = parent.getPaddingLeft() + DisplayUtils.dpToPx(context, 14.0F);
        final int right = parent.getWidth() - parent.getPaddingRight() - DisplayUtils.dpToPx(context, 14.0F);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int childBottom = child.getBottom()+params.bottomMargin;
            c.drawRect(left, childBottom, right, childBottom + dividerSize, dividerPaint);
        }
    }

    // 绘制垂直上的分隔线
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the right margin, matching the right-hand offset from getItemOffsets.
            final int childRight = child.getRight() + params.rightMargin;
            c.drawRect(childRight, top, childRight + dividerSize, bottom, dividerPaint);
        }
    }

    /**
     * dp转换成px
     */
    private int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

}

/*
 * Adapts a caller-owned list of GridTypeBean to grid cells built in code. getView creates a
 * vertical cell of icon and title only when no view is recycled, then rebinds every property from
 * the item, so a reused cell never keeps an earlier item's icon, colour or selected state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretro.student_service.bean.GridTypeBean;

import java.util.List;

/**
 * Grid of choices, each an icon over a title; the selected ones (GridTypeBean.isSelect) are
 * drawn selected, with a blue title. The caller changes the selection in the list and calls
 * notifyDataSetChanged.
 */
public class GridTypeAdapter extends BaseAdapter {
    private static final int SELECTED_COLOR = Color.parseColor("#2ABAFF");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final List<GridTypeBean> items;

    /**
     * @param items the list shown, not a copy
     */
    public GridTypeAdapter(List<GridTypeBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, so getItem is never reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public GridTypeBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            Context context = parent.getContext();
            // dp truncates: at density 1.5, 8 dp gives 12 px of padding on every side and 40 dp
            // gives a 60 px icon.
            int padding = dp(context, 8);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            ImageView icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(context, 4), 0, 0);
            cell.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        GridTypeBean item = getItem(position);
        // Children are found by index, so the icon must stay first and the title second in the
        // build above.
        ImageView icon = (ImageView) cell.getChildAt(0);
        TextView title = (TextView) cell.getChildAt(1);
        // An icon id of 0 means no icon; GONE hides it without leaving space, so the title moves
        // up.
        if (item.getIcon() != 0) {
            icon.setImageResource(item.getIcon());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(item.getTitle());
        // Colour and selected state are set on every bind, both ways, so a recycled cell follows
        // the current item.
        title.setTextColor(item.isSelect() ? SELECTED_COLOR : NORMAL_COLOR);
        cell.setSelected(item.isSelect());
        return cell;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

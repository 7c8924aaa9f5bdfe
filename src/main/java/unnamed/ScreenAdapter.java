/*
 * Generic BaseAdapter: getView inflates layoutRes only for rows without a recycled view, reuses
 * the ItemViewHolder kept in the view's tag, and hands all filling to convert. selectedPosition is
 * plain state. Setting it does not redraw anything, so callers need notifyDataSetChanged to show a
 * new selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that inflates one layout per row and remembers one selected row. Subclasses
 * fill a row in convert; the selection is only marked by what convert does with
 * getSelectedPosition().
 */
public abstract class ScreenAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    /**
     * The single layout inflated for every row; the adapter has one row type.
     */
    private final int layoutRes;
    /**
     * -1 while no row is selected.
     */
    private int selectedPosition = -1;

    /**
     * @param data the list shown; changes to it show after notifyDataSetChanged
     */
    public ScreenAdapter(Context context, List<T> data, int layoutRes) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // A recycled row must carry its ItemViewHolder as its tag for the cast in the else
            // branch to work.
            holder = new ItemViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // convert runs for every row shown, new or recycled, so it must set every view it uses or
        // old content stays visible.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}

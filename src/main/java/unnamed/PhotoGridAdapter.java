/*
 * Builds its tiles entirely in code, with no layout files: a square FrameLayout holds either a
 * cropped image with a corner delete mark, or a grey plus sign. The adapter only reports taps.
 * Changing the list and notifying the adapter are the listener's job. Item count and view type
 * both derive from photoCount, so the add tile, when present, is always the last position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of picked photos, each with a delete mark, followed by an add tile while fewer than
 * maxCount photos are picked. Taps reach the OnItemActionListener: ACTION_ADD from the add
 * tile, ACTION_DELETE with the photo's position from a delete mark.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.TileHolder> {

    public interface OnItemActionListener {
        /**
         * @param which    ACTION_ADD or ACTION_DELETE
         * @param position the tile's position
         */
        void onItemAction(int which, int position);
    }

    /**
     * Values passed as which to onItemAction; these are separate from the TYPE_ constants even
     * though the numbers coincide.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_DELETE = 1;
    /**
     * View types; TYPE_ADD only ever occurs at position photoCount().
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final OnItemActionListener listener;
    /**
     * Null until setList is called, and treated as empty until then.
     */
    private List<String> list;
    /**
     * Default cap of 9; at or above this count the add tile disappears. A change shows once the
     * adapter is notified.
     */
    private int maxCount = 9;

    public PhotoGridAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @param list paths of the picked photos; the adapter shows this list itself, so later
     *             changes to it show after a notify call
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    private int photoCount() {
        // Null-safe size used by every count and type decision.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 photos give 4 items, the last one being the add tile; 9
        // photos give 9 items and no add tile.
        return photoCount() < maxCount ? photoCount() + 1 : photoCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the photo count are photos; the single extra position is the add tile.
        return position < photoCount() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 4 dp on each side, converted to pixels for this screen.
        int margin = dp(4);
        SquareFrame tile = new SquareFrame(context);
        // The WRAP_CONTENT height has no effect, because SquareFrame measures itself square; the
        // width follows the grid cell.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        tile.setLayoutParams(params);
        TileHolder holder = new TileHolder(tile);
        // Add-tile holders leave image and delete null; onBindViewHolder only touches them for
        // photo positions.
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tile.addView(add, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(holder.image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.delete = new TextView(context);
            holder.delete.setText("×");
            holder.delete.setTextColor(Color.WHITE);
            holder.delete.setGravity(Gravity.CENTER);
            holder.delete.setBackgroundColor(Color.parseColor("#99000000"));
            // A 22 dp mark pinned to the top end corner, drawn over the image because it is added
            // after it.
            tile.addView(holder.delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The whole tile is the touch target for adding, not just the plus sign.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it equals the current photo count while
                    // the adapter is up to date.
                    listener.onItemAction(ACTION_ADD, holder.getAdapterPosition());
                }
            });
        } else {
            // Photo types only occur below list.size(), so position indexes an existing path;
            // Glide crops the picture to fill the square.
            Glide.with(context).load(list.get(position)).centerCrop().into(holder.image);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so it is right after earlier removals.
                    int current = holder.getAdapterPosition();
                    // NO_POSITION comes back while the holder is being removed, or after the data
                    // changed and before the next layout; such taps are dropped.
                    if (current != RecyclerView.NO_POSITION) {
                        listener.onItemAction(ACTION_DELETE, current);
                    }
                }
            });
        }
    }

    private int dp(float value) {
        // Example: on a density-3 screen dp(4) gives 12 pixels; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Fields set only for photo tiles; both stay null in add-tile holders.
     */
    static class TileHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView delete;

        TileHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A tile as tall as it is wide.
     */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so the tile measures as tall as it
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

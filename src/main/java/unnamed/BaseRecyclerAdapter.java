/*
 * Inflates the subclass's layout for each view type into a TipViewHolder, lets convert fill it
 * with the item at that position, and sets a row click listener on every bind. The list is held by
 * reference, so callers change it in place and then call a notify method; a null list gives zero
 * rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, with TipViewHolder rows. Subclasses name the row layout in
 * getLayoutId and fill a row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<TipViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, TipViewHolder holder, int position);
    }

    /**
     * Tap on a row of a list nested in a row (see TipViewHolder.setChildAdapter).
     */
    public interface OnChildItemClickListener {
        void onChildItemClick(View view, TipViewHolder holder, int innerPosition, int outerPosition);
    }

    private final Context context;
    /**
     * The list shown; changes to it show after a notify call.
     */
    private final List<T> data;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is not copied; the adapter and its owner share one list.
     */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(TipViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params, while
        // RecyclerView itself attaches the row.
        return new TipViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final TipViewHolder holder, int position) {
        convert(holder, position, data.get(position));
        // Each bind replaces the listener on the recycled row, so a row never fires for an item it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows later changes to the list.
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}

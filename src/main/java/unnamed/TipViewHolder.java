/*
 * View cache for a RecyclerView row. getView(id) finds a child with findViewById once and serves
 * it from a SparseArray after that. Every setter goes through getView and returns this, so calls
 * chain. setChildAdapter wires a nested list so that its row taps come back tagged with this row's
 * position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * RecyclerView holder that remembers the child views it has looked up, with setters for the
 * common cases.
 */
public class TipViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; the holder keeps its item view across rebinds, so cached entries stay
     * valid.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public TipViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's root view.
     */
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A stored null reads back as absent, so a missing id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public TipViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // If the id is not in this row, view is null and this throws NullPointerException.
        view.setText(text);
        return this;
    }

    /**
     * Loads the picture at url (a web address or a file path) into an ImageView.
     */
    public TipViewHolder setImage(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide.with(context) ties the load to that context's lifecycle; into(view) replaces any
        // earlier request on the same view, which matters for recycled rows.
        Glide.with(context).load(url).into(view);
        return this;
    }

    public TipViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public TipViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Shows a nested list in the RecyclerView viewId; a tap on one of its rows reaches listener
     * with that row's position and outerPosition, the position of this row.
     */
    public TipViewHolder setChildAdapter(int viewId, RecyclerView.LayoutManager layoutManager,
                                         BaseRecyclerAdapter<String> adapter, final int outerPosition,
                                         final BaseRecyclerAdapter.OnChildItemClickListener listener) {
        RecyclerView recyclerView = getView(viewId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This replaces any click listener the child adapter had. outerPosition was captured at
        // bind time, so it is not refreshed when rows move.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TipViewHolder holder, int position) {
                // With a null listener, child taps do nothing.
                if (listener != null) {
                    listener.onChildItemClick(view, holder, position, outerPosition);
                }
            }
        });
        return this;
    }
}

/*
 * Keeps its own copy of the items and, on a tap, opens a new ListPopupWindow below itself that
 * lists them by their string form. A pick writes the item's text into the field, closes the popup
 * and then calls the item listener. Every close runs the dismiss listener, which reads a flag
 * shared with the click listener so that the nothing-selected listener hears only of closes
 * without a pick. With no items, a tap acts like a plain TextView click.
 */
package com.syretro.student_service.widget.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that drops down its items when tapped. Picking one shows it and tells the
 * OnItemSelectedListener; closing the list without a pick tells the OnNothingSelectedListener.
 */
public class MaterialSpinner extends TextView {
    /**
     * Filled only by setItems, and handed to each popup's adapter as it stands.
     */
    private final List<Object> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private OnNothingSelectedListener onNothingSelectedListener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    public interface OnNothingSelectedListener {
        void onNothingSelected(MaterialSpinner spinner);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** The items to choose from; the first one is shown while the field has no text. */
    public <T> void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // Text already in the field, such as an earlier pick, is kept.
        if (getText().length() == 0 && !items.isEmpty()) {
            setText(String.valueOf(items.get(0)));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnNothingSelectedListener(OnNothingSelectedListener onNothingSelectedListener) {
        this.onNothingSelectedListener = onNothingSelectedListener;
    }

    @Override
    public boolean performClick() {
        // The normal click listener still runs first; the popup opens after it.
        boolean handled = super.performClick();
        if (!items.isEmpty()) {
            showItems();
            return true;
        }
        return handled;
    }

    @SuppressWarnings("unchecked")
    private void showItems() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        // A one-element array, so both anonymous listeners can set and read the same flag, which
        // belongs to this popup only.
        final boolean[] picked = {false};
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss, because dismiss runs the dismiss listener, and that listener
                // must already see the pick.
                picked[0] = true;
                setText(String.valueOf(items.get(position)));
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    // ArrayAdapter gives the position as the id; the item is passed on unchecked
                    // as T.
                    onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, items.get(position));
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!picked[0] && onNothingSelectedListener != null) {
                    onNothingSelectedListener.onNothingSelected(MaterialSpinner.this);
                }
            }
        });
        popup.show();
    }
}

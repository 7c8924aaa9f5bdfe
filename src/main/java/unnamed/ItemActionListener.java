package unnamed;

import android.view.View;

/**
 * Row actions of a cart list: the plus, minus and delete buttons.
 */
public interface ItemActionListener {
    /**
     * The plus button was tapped.
     *
     * @param view      the count view of the row
     * @param isChecked whether the row's check box is checked
     */
    void onItemChecked(int position, View view, boolean isChecked);

    /**
     * The minus button was tapped.
     *
     * @param view      the count view of the row
     * @param isChecked whether the row's check box is checked
     */
    void onItemUnchecked(int position, View view, boolean isChecked);

    /**
     * The delete button was tapped.
     */
    void onItemSelected(int position);
}

package unnamed;

/**
 * Told when the check box of a cart row is tapped.
 */
public interface CheckedChangeListener {
    /**
     * @param position  the row's position in the list
     * @param isChecked the selected state the row's item held when tapped
     */
    void onCheckedChanged(int position, boolean isChecked);
}

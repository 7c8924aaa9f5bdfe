package unnamed;

/**
 * Receives the hobbies chosen in HobbyPopup.
 */
public interface OnHobbySelectedListener {
    /**
     * @param hobby the chosen hobby titles joined with commas
     */
    void onHobbySelected(String hobby);
}

/*
 * Callback carrying MenuPopup's four filter strings and the chosen item's index.
 */
package unnamed;

/**
 * Receives the filter chosen in MenuPopup: four filter values and the index of the chosen item.
 */
public interface InviteListener {
    void onInviteReceived(String name, String school, String city, String area, int type);
}

/*
 * A single callback with no arguments; the implementer decides how to reload.
 */
package unnamed;

/**
 * Asks the owner of a list to reload it.
 */
public interface RefreshListener {
    void refresh();
}

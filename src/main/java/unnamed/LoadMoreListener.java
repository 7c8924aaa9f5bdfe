/*
 * A single no-argument callback; the implementer fetches and appends the following page itself.
 */
package unnamed;

/**
 * Asked by LoadMoreController for the next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}

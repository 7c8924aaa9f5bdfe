/*
 * Declares one no-argument method, so the implementer supplies the whole retry action.
 */
package unnamed;

/**
 * Retry hook of the load-more footer: HelperAdapter calls onRetry when the error or normal tip row
 * is tapped (the name does not make it an ItemDecoration).
 */
public interface AdapterItemDecoration {
    void onRetry();
}

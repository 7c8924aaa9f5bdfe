package unnamed;

/**
 * Type of ChatFragment's chatPresenter field, which nothing calls.
 */
public interface StateListener {
}

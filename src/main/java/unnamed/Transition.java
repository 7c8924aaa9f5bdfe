package unnamed;

/**
 * Glide's GlideAnimation as ImageTarget names it; the targets get none (null), as the app
 * animates nothing there.
 */
public interface Transition<R> {
}

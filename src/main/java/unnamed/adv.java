package unnamed;

/**
 * Glide's GlideAnimation as ael names it; the targets get none (null), as the app animates
 * nothing there.
 */
public interface adv<R> {
}

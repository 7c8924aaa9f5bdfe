/*
 * The constructor is private, so Glide.with(...) reaches ImageLoader2's static factories and
 * returns an ImageLoader2.
 */
package unnamed;

/**
 * ImageLoader2 (Glide 3) under another name.
 */
public class Glide extends ImageLoader2 {
    private Glide() {
        super(null, null);
    }
}

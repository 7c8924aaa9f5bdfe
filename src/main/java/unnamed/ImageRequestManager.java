/*
 * The constructor is private, so ImageRequestManager.with(...) returns a plain ImageLoader2.
 */
package unnamed;

/**
 * ImageLoader2 (Glide 3) under another name.
 */
public class ImageRequestManager extends ImageLoader2 {
    private ImageRequestManager() {
        super(null, null);
    }
}

/*
 * Exists only as a type; the private constructor with null arguments means it is created nowhere
 * outside itself.
 */
package unnamed;

/**
 * ImageLoader2 (Glide 3) under another name.
 */
public class wp extends ImageLoader2 {
    private wp() {
        super(null, null);
    }
}

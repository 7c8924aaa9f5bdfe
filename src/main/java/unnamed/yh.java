/*
 * One method: a bitmap of the asked size and config for reuse, or null.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Glide's BitmapPool as the transforms see it: a = get, a reusable bitmap or null.
 */
public interface yh {
    Bitmap a(int width, int height, Bitmap.Config config);
}

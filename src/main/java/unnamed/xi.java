package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Glide's Transformation of a bitmap, under its short name.
 */
public interface xi extends Transformation<Bitmap> {
}

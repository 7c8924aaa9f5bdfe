/*
 * Replacement (stubs/) for the image selector's image loader: written from the app's callers; the
 * image selector library is not served.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the image file at path in one of the selector's tiles.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

/*
 * Replacement (stubs/) for the banner's image loader: written from the app's callers; the banner
 * library is not served in a support-library version.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one of the banner's images (as given to Banner.setImages) in the page's ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

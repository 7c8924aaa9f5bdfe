/*
 * Exposes one thing, the loaded picture's current Drawable, for code that draws it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The picture Glide loaded (its GlideDrawable), as ImageTarget hands it over.
 */
public interface LoadedDrawable {
    Drawable getCurrent();
}

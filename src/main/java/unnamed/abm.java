/*
 * One accessor for the loaded picture's Drawable, as passed to ael subclasses.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The picture Glide loaded (its GlideDrawable), as ael hands it over.
 */
public interface abm {
    Drawable getCurrent();
}

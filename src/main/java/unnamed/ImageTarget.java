/*
 * Adapts Glide 3's GlideDrawable callback to a subclass callback taking a LoadedDrawable, whose
 * getCurrent reads the loaded drawable's current frame.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide's SimpleTarget for a loaded picture, handing it to onResourceReady as a LoadedDrawable.
 */
public abstract class ImageTarget<Z extends LoadedDrawable> extends SimpleTarget<GlideDrawable> {
    /**
     * Subclasses implement this; the transition argument passed from below is always null.
     */
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // A new wrapper is made for each delivery, and it reads the GlideDrawable again at each
        // getCurrent call.
        onResourceReady((Z) new LoadedDrawable() {
            @Override
            public Drawable getCurrent() {
                return resource.getCurrent();
            }
        }, null);
    }
}

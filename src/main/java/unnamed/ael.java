/*
 * Glide target that wraps each GlideDrawable in an abm and calls the subclass's a, always with a
 * null animation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide's SimpleTarget for a loaded picture, handing it to a (= onResourceReady) as an abm.
 */
public abstract class ael<Z extends abm> extends SimpleTarget<GlideDrawable> {
    public abstract void a(Z resource, adv<? super Z> animation);

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // The wrapper is a plain abm, so only subclasses with Z = abm get an object of their
        // declared type; getCurrent reads the GlideDrawable on every call.
        a((Z) new abm() {
            @Override
            public Drawable getCurrent() {
                return resource.getCurrent();
            }
        }, null);
    }
}

/*
 * Wraps one Glide 3 RequestManager and the request builder in progress. A static factory binds the
 * manager, load replaces the builder, each option stores the builder Glide returns, and into or
 * intoTarget starts the load. Calls must come in that order, since every option acts on the stored
 * builder and calling load again discards earlier options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 3 (Glide.with, its RequestManager and the request builder that load() gives) under the
 * names the app calls: Glide's own, other names (withContext, resize, intoTarget, ...) and short
 * ones: c/a = with, a(String) = load, c() = fitCenter, d() = centerCrop, c(int) = placeholder,
 * e(int) = error, e(int, int) = override, a(boolean) = skipMemoryCache, e() = dontAnimate,
 * a(float) = thumbnail, j() = asGif, a(xi[]) = bitmapTransform, a(ImageView) and b(target) = into.
 */
public class ImageLoader2 {
    private final RequestManager manager;
    /**
     * Only circleCrop reads this; for fragments it is the fragment's activity at the time of the
     * call.
     */
    private final Context context;
    /**
     * Null until load is called, so any option or into before load fails with a
     * NullPointerException.
     */
    private GenericRequestBuilder<?, ?, ?, ?> request;

    protected ImageLoader2(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(com.bumptech.glide.Glide.with(context), context);
    }

    public static ImageLoader2 with(android.app.Fragment fragment) {
        return new ImageLoader2(com.bumptech.glide.Glide.with(fragment), fragment.getActivity());
    }

    public static ImageLoader2 with(android.support.v4.app.Fragment fragment) {
        return new ImageLoader2(com.bumptech.glide.Glide.with(fragment), fragment.getActivity());
    }

    public static ImageLoader2 withContext(Context context) {
        return with(context);
    }

    public static ImageLoader2 fromContext(Context context) {
        return with(context);
    }

    public static ImageLoader2 c(Context context) {
        return with(context);
    }

    public static ImageLoader2 withActivity(Activity activity) {
        // There is no Activity overload of with, so this resolves to with(Context).
        return with(activity);
    }

    public static ImageLoader2 fromActivity(Activity activity) {
        return with(activity);
    }

    public static ImageLoader2 a(Activity activity) {
        return with(activity);
    }

    public static ImageLoader2 a(android.app.Fragment fragment) {
        return with(fragment);
    }

    public static ImageLoader2 a(android.support.v4.app.Fragment fragment) {
        return with(fragment);
    }

    public ImageLoader2 load(String url) {
        request = manager.load(url);
        return this;
    }

    public ImageLoader2 a(String url) {
        return load(url);
    }

    public ImageLoader2 load(int resId) {
        request = manager.load(resId);
        return this;
    }

    public ImageLoader2 loadResource(int resId) {
        return load(resId);
    }

    public ImageLoader2 j() {
        // Needs the builder that load returned; afterwards the request is a GIF builder, so
        // centerCrop, fitCenter, a(xi...), crossFade and intoTarget, which cast to
        // DrawableRequestBuilder, no longer fit it.
        request = ((DrawableTypeRequest<?>) request).asGif();
        return this;
    }

    /**
     * The cast holds for builders from load and from the drawable options below, not after j().
     */
    private DrawableRequestBuilder<?> drawable() {
        return (DrawableRequestBuilder<?>) request;
    }

    public ImageLoader2 centerCrop() {
        request = drawable().centerCrop();
        return this;
    }

    public ImageLoader2 d() {
        return centerCrop();
    }

    public ImageLoader2 fitCenter() {
        request = drawable().fitCenter();
        return this;
    }

    public ImageLoader2 c() {
        return fitCenter();
    }

    public ImageLoader2 circleCrop() {
        // Goes through a(xi...) with ImageLoadUtils's CircleCropTransform, built with the stored
        // context.
        return a(ImageLoadUtils.getInstance().new CircleCropTransform(context));
    }

    public ImageLoader2 a(xi... transforms) {
        request = drawable().bitmapTransform(transforms);
        return this;
    }

    public ImageLoader2 crossFade() {
        request = drawable().crossFade();
        return this;
    }

    public ImageLoader2 placeholder(int resId) {
        // placeholder, error, override, skipMemoryCache, dontAnimate and thumbnail act on the
        // general builder, so they work before or after j().
        request = request.placeholder(resId);
        return this;
    }

    public ImageLoader2 c(int resId) {
        return placeholder(resId);
    }

    public ImageLoader2 error(int resId) {
        request = request.error(resId);
        return this;
    }

    public ImageLoader2 e(int resId) {
        return error(resId);
    }

    public ImageLoader2 override(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    public ImageLoader2 resize(int width, int height) {
        return override(width, height);
    }

    public ImageLoader2 e(int width, int height) {
        return override(width, height);
    }

    public ImageLoader2 skipMemoryCache(boolean skip) {
        request = request.skipMemoryCache(skip);
        return this;
    }

    public ImageLoader2 a(boolean skip) {
        return skipMemoryCache(skip);
    }

    public ImageLoader2 cache(boolean cache) {
        // cache(true) becomes skipMemoryCache(false), keeping the memory cache; cache(false) skips
        // it.
        return skipMemoryCache(!cache);
    }

    public ImageLoader2 dontAnimate() {
        request = request.dontAnimate();
        return this;
    }

    public ImageLoader2 e() {
        return dontAnimate();
    }

    /** true keeps Glide's fade-in, false shows the picture at once. */
    public ImageLoader2 setAnimate(boolean animate) {
        // true returns this unchanged, so it does not undo an earlier dontAnimate.
        return animate ? this : dontAnimate();
    }

    public ImageLoader2 thumbnail(float sizeMultiplier) {
        // sizeMultiplier is a fraction of the final size; e.g. 0.1 loads a tenth-size preview
        // first.
        request = request.thumbnail(sizeMultiplier);
        return this;
    }

    public ImageLoader2 a(float sizeMultiplier) {
        return thumbnail(sizeMultiplier);
    }

    public Target<?> into(ImageView view) {
        // Starts the load into the view and returns Glide's target for it.
        return request.into(view);
    }

    public Target<?> a(ImageView view) {
        return into(view);
    }

    public void intoTarget(Target<GlideDrawable> target) {
        // Unlike into(ImageView), this needs a drawable request and returns nothing.
        drawable().into(target);
    }

    public void b(Target<GlideDrawable> target) {
        intoTarget(target);
    }
}

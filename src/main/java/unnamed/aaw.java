/*
 * Bridges Glide's BitmapTransformation to the short-named API. Glide calls the final transform and
 * getId, which forward to the abstract a methods. The real BitmapPool is wrapped in a yh whose a
 * fetches from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide's BitmapTransformation with its methods under short names: a(pool, bitmap, w, h) =
 * transform, a() = getId.
 */
public abstract class aaw extends BitmapTransformation implements xi {
    public aaw(Context context) {
        super(context);
    }

    protected abstract Bitmap a(yh pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String a();

    @Override
    protected final Bitmap transform(final BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The anonymous yh captures pool, so subclasses reach the pool only through yh.
        return a(new yh() {
            @Override
            public Bitmap a(int width, int height, Bitmap.Config config) {
                return pool.get(width, height, config);
            }
        }, toTransform, outWidth, outHeight);
    }

    @Override
    public final String getId() {
        return a();
    }
}

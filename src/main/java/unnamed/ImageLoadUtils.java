/*
 * Loads an image from a URL into an ImageView with one chained call per method, started from a
 * Context or from either Fragment type. Options include a placeholder, an error image, a size, and
 * a format tag that picks between a bitmap chain and a GIF chain. getInstance hands out one shared
 * instance. Four inner transform classes rework the loaded bitmap: rotate, blur, circle crop and
 * rounded corners. Each extends aaw, does its work in a(pool, bitmap, outWidth, outHeight), and
 * returns from a() a fixed name, with the degrees or rounded radius appended where it has one.
 * They are non-static inner classes, so the load methods create them from this instance, one per
 * call, inside an xi array.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

/**
 * 图片加载工具类
 */

public class ImageLoadUtils {
    /**
     * Set once by getInstance and never cleared. The class has no instance fields, so every caller
     * shares one stateless object.
     */
    private static ImageLoadUtils instance;

    public static String BITMAP_TAG = "GLIDEUTILS_GLIDE_LOAD_BITMAP";                  //Glide加载 Bitmap 标签
    public static String GIF_TAG = "GLIDEUTILS_GLIDE_LOAD_GIF";                        //Glide加载 GIF 标签
    /**
     * Same string as BITMAP_TAG, so passing it as DisplayFormat selects the bitmap chain.
     */
    public static String DEFAULT_MODE = BITMAP_TAG;

    /**
     * 双重检查单例：第一次调用getInstance()的时候创建实例
     */
    public static ImageLoadUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ImageLoadUtils.class) {
                if (instance == null) {
                    instance = new ImageLoadUtils();
                }
            }
        }
        return instance;
    }

    //直接加载图片
    public void loadImage(Context activity, String imageUrl, ImageView imageView) {
        // Passes 0 for the placeholder and the error image, a null format and no alpha. The null
        // format selects the bitmap branch.
        loadImageWithPlaceholder(activity, imageUrl, imageView, 0, 0, null, false);
    }

    //加载图片，可设置缺省图片、出错图片和加载格式
    public void loadImageWithPlaceholder(Context activity, String imageUrl, ImageView imageView,
                                         int placeholder, int errorRec, String DisplayFormat, boolean isSetAlpha) {
        // Null and BITMAP_TAG both take the bitmap chain, and GIF_TAG takes the GIF chain. Any
        // other string matches neither branch, and nothing is loaded.
        if (DisplayFormat == null || DisplayFormat.equals(BITMAP_TAG)) {
            wp.c(activity)
                    .a(imageUrl)
                    .c()
                    .c(placeholder)
                    .e(errorRec)
                    .a(isSetAlpha)
                    .e()
                    .a(imageView);
        } else if (DisplayFormat.equals(GIF_TAG)) {
            // The GIF chain takes only the URL and the view; placeholder, errorRec and isSetAlpha
            // are not passed on.
            wp.c(activity)
                    .a(imageUrl)
                    .j()
                    .e()
                    .a(imageView);
        }
    }

    //加载图片，同时可设置大小
    public void loadImageWithSize(Context activity, String imageUrl, ImageView imageView, int chWidth, int chHeight,
                                  int placeholder, int errorRec, String DisplayFormat, boolean isSetAlpha) {
        // Same as loadImageWithPlaceholder, except that chWidth and chHeight enter the bitmap
        // chain right after the first no-argument call. The GIF chain does not receive them.
        if (DisplayFormat == null || DisplayFormat.equals(BITMAP_TAG)) {
            wp.c(activity)
                    .a(imageUrl)
                    .c()
                    .e(chWidth, chHeight)
                    .c(placeholder)
                    .e(errorRec)
                    .a(isSetAlpha)
                    .e()
                    .a(imageView);
        } else if (DisplayFormat.equals(GIF_TAG)) {
            wp.c(activity)
                    .a(imageUrl)
                    .j()
                    .e()
                    .a(imageView);
        }
    }

    /**
     * 按指定大小加载图片
     *
     * @param activity      上下文
     * @param imageUrl      图片地址
     * @param placeholder   缺省图片
     * @param errorRec      出错加载图片
     * @param DisplayFormat 加载格式
     */
    public void loadImageCenterCrop(Context activity, String imageUrl, ImageView imageView, int chWidth, int chHeight, int placeholder, int errorRec, String DisplayFormat, boolean isSetAlpha) {
        // Differs from loadImageWithSize only by calling d() instead of c() at that point in the
        // bitmap chain.
        if (DisplayFormat == null || DisplayFormat.equals(BITMAP_TAG)) {
            wp.c(activity)
                    .a(imageUrl)
                    .d()
                    .e(chWidth, chHeight)
                    .c(placeholder)
                    .e(errorRec)
                    .a(isSetAlpha)
                    .e()
                    .a(imageView);
        } else if (DisplayFormat.equals(GIF_TAG)) {
            wp.c(activity)
                    .a(imageUrl)
                    .j()
                    .e()
                    .a(imageView);
        }
    }

    /**
     * 基于android.app.Fragment加载
     */
    public void loadFragmentImage(android.app.Fragment fragment, String imageUrl, ImageView imageView, int placeholder, int errorRec, String DisplayFormat) {
        // Starts from the fragment instead of a Context. This bitmap chain has no c() call and no
        // alpha flag, and unknown formats again load nothing.
        if (DisplayFormat == null || DisplayFormat.equals(BITMAP_TAG)) {
            wp.a(fragment)
                    .a(imageUrl)
                    .c(placeholder)
                    .e(errorRec)
                    .e()
                    .a(imageView);
        } else if (DisplayFormat.equals(GIF_TAG)) {
            wp.a(fragment)
                    .a(imageUrl)
                    .j()
                    .e()
                    .a(imageView);
        }

    }

    /**
     * 基于android.support.v4.app.Fragment加载
     */
    public void loadFragmentImage(android.support.v4.app.Fragment fragment, String imageUrl, ImageView imageView, int placeholder, int errorRec, String DisplayFormat) {
        // Same two chains as the android.app.Fragment overload, started from a support-library
        // Fragment.
        if (DisplayFormat == null || DisplayFormat.equals(BITMAP_TAG)) {
            wp.a(fragment)
                    .a(imageUrl)
                    .c(placeholder)
                    .e(errorRec)
                    .e()
                    .a(imageView);
        } else if (DisplayFormat.equals(GIF_TAG)) {
            wp.a(fragment)
                    .a(imageUrl)
                    .j()
                    .e()
                    .a(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImage(Context activity, String url, ImageView imageView) {
        // A new CircleCropTransform is built from the given context on every call and is the only
        // entry in the xi array.
        wp.c(activity)
                .a(url)
                .a(new xi[]{new CircleCropTransform(activity)})
                .a(imageView);
    }

    public void loadFragmentCircleImage(Fragment fragment, String url, ImageView imageView) {
        // The transform gets fragment.getActivity(), read at the moment of the call.
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new CircleCropTransform(fragment.getActivity())})
                .a(imageView);
    }

    public void loadFragmentCircleImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView) {
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new CircleCropTransform(fragment.getActivity())})
                .a(imageView);
    }

    /**
     * 加载圆角矩形
     */
    public void loadRoundedImage(Context activity, String url, ImageView imageView, int radius) {
        // A negative radius picks the one-argument constructor, which uses 4 dp, and only this
        // Context branch adds c() before the transform. Zero or more is passed through, so 0 gives
        // square corners.
        if (radius < 0) {
            wp.c(activity)
                    .a(url)
                    .c()
                    .a(new xi[]{new RoundedCornersTransform(activity)})
                    .a(imageView);
        } else {
            wp.c(activity)
                    .a(url)
                    .a(new xi[]{new RoundedCornersTransform(activity, radius)})
                    .a(imageView);
        }

    }

    public void loadFragmentRoundedImage(android.app.Fragment fragment, String url, ImageView imageView, int radius) {
        // Same radius rule as loadRoundedImage: below zero gives the 4 dp default.
        if (radius < 0) {
            wp.a(fragment)
                    .a(url)
                    .a(new xi[]{new RoundedCornersTransform(fragment.getActivity())})
                    .a(imageView);
        } else {
            wp.a(fragment)
                    .a(url)
                    .a(new xi[]{new RoundedCornersTransform(fragment.getActivity(), radius)})
                    .a(imageView);
        }

    }

    public void loadFragmentRoundedImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, int radius) {
        if (radius < 0) {
            wp.a(fragment)
                    .a(url)
                    .a(new xi[]{new RoundedCornersTransform(fragment.getActivity())})
                    .a(imageView);
        } else {
            wp.a(fragment)
                    .a(url)
                    .a(new xi[]{new RoundedCornersTransform(fragment.getActivity(), radius)})
                    .a(imageView);
        }

    }

    /**
     * 加载模糊效果
     */
    public void loadBlurImage(Context activity, String url, ImageView imageView) {
        // Each call builds a BlurTransform, whose a() blurs a copy of the loaded bitmap with
        // RenderScript.
        wp.c(activity)
                .a(url)
                .c()
                .a(new xi[]{new BlurTransform(activity)})
                .a(imageView);
    }

    public void loadFragmentBlurImage(Fragment fragment, String url, ImageView imageView) {
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new BlurTransform(fragment.getActivity())})
                .a(imageView);
    }

    public void loadFragmentBlurImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView) {
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new BlurTransform(fragment.getActivity())})
                .a(imageView);
    }

    /**
     * 图片旋转
     */
    public void loadRotatedImage(Context activity, String url, ImageView imageView, Float degrees) {
        // degrees is a boxed Float that is unboxed for RotateTransform's float parameter, so a
        // null here throws NullPointerException.
        wp.c(activity)
                .a(url)
                .a(new xi[]{new RotateTransform(activity, degrees)})
                .a(imageView);
    }

    public void loadFragmentRotatedImage(Fragment fragment, String url, ImageView imageView, Float degrees) {
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new RotateTransform(fragment.getActivity(), degrees)})
                .a(imageView);
    }

    public void loadFragmentRotatedImage(android.support.v4.app.Fragment fragment, String url, ImageView imageView, Float degrees) {
        wp.a(fragment)
                .a(url)
                .a(new xi[]{new RotateTransform(fragment.getActivity(), degrees)})
                .a(imageView);
    }

    /**
     * 图片旋转类
     */
    public class RotateTransform extends aaw {
        private float degrees = 0;

        public RotateTransform(Context context, float degrees) {
            super(context);
            this.degrees = degrees;
        }

        @Override
        protected Bitmap a(yh pool, Bitmap bitmap, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // createBitmap sizes the result to hold the rotated image, so a 90 degree turn of a
            // 200 by 100 bitmap gives 100 by 200. The true argument turns on filtering for
            // smoother edges at angles other than multiples of 90.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        @Override
        public String a() {
            // The key includes the angle, so 90 gives rotate90.0 and differs from every other
            // angle.
            return "rotate" + degrees;
        }
    }

    /**
     * 图片模糊类
     */
    public class BlurTransform extends aaw {
        /**
         * Kept only to create the RenderScript context in a().
         */
        private Context context;

        public BlurTransform(Context context) {
            super(context);
            // One RenderScript context per blurred bitmap, created and destroyed in a().
            this.context = context;
        }

        @Override
        protected Bitmap a(yh pool, Bitmap bitmap, int outWidth, int outHeight) {
            RenderScript renderScript = RenderScript.create(context);
            // Copying to a mutable ARGB_8888 bitmap gives four 8-bit channels, matching
            // Element.U8_4 below, and a target that output.copyTo can write into.
            Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // 根据位图构建一个输入分配器Allocation对象
            Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
            //创建另一个Allocation对象作为存储输出数据
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript,
                    Element.U8_4(renderScript));
            // The radius is fixed at 10 for every image. After forEach, output is copied back into
            // blurredBitmap. The incoming bitmap stays owned by the loader.
            scriptIntrinsicBlur.setInput(input);
            // 设置模糊半径，范围0f(不模糊) < radius <= 25f
            scriptIntrinsicBlur.setRadius(10f);
            // 开始操作
            scriptIntrinsicBlur.forEach(output);
            // 将output拷贝到blurredBitmap
            output.copyTo(blurredBitmap);
            // Must come after output.copyTo, because the allocations and the script all belong to
            // this RenderScript context.
            renderScript.destroy();
            // 返回模糊处理后的图片
            return blurredBitmap;

        }

        @Override
        public String a() {
            // Constant key, since the blur has no per-instance setting.
            return "blur";
        }
    }

    /**
     * 裁剪圆
     */
    public class CircleCropTransform extends aaw {

        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap a(yh pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(yh pool, Bitmap source) {
            if (source == null) return null;

            // The square's side is the shorter edge, and x and y centre it. For example, a 300 by
            // 200 source gives size 200, x 50 and y 0, trimming 50 pixels from the left and right.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Asks pool for a size-by-size ARGB_4444 bitmap and creates one when it returns null.
            // ARGB_4444 keeps 4 bits per channel, so colours are coarser than in an 8-bit source.
            Bitmap result = pool.a(size, size, Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // A circle of radius size/2 at the centre, painted through the clamped shader, copies
            // only the pixels inside the circle. In a newly created bitmap the corners stay
            // transparent.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String a() {
            // The key is the class name alone, so every circle crop shares one key.
            return getClass().getName();
        }
    }

    /**
     * 裁剪圆角矩形
     */
    public class RoundedCornersTransform extends aaw {

        private float radius = 0f;

        public RoundedCornersTransform(Context context, int radius) {
            super(context);
            // The radius is given in dp and converted to pixels with the system display density,
            // so 4 on a density-2 screen becomes 8 px.
            this.radius = radius * Resources.getSystem().getDisplayMetrics().density;

        }

        public RoundedCornersTransform(Context context) {
            // Default radius of 4 dp, used by the load methods for negative radii.
            this(context, 4);
        }

        @Override
        protected Bitmap a(yh pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        private Bitmap roundCorners(yh pool, Bitmap source) {
            if (source == null) return null;

            // Same size as the source in ARGB_8888, taken from pool when it has one, otherwise
            // created new.
            Bitmap result = pool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // The rounded rectangle spans the whole bitmap, so only the four corner arcs fall
            // outside the painted area.
            canvas.drawRoundRect(rect, radius, radius, paint);
            return result;
        }

        @Override
        public String a() {
            // The pixel radius is rounded into the key, so 8.0 px gives the class name followed by
            // 8.
            return getClass().getName() + Math.round(radius);
        }
    }
}

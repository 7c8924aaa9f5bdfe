/*
 * Html.fromHtml calls getDrawable once per image and keeps the returned object, so the drawable
 * must be filled in place. It starts as an empty LevelListDrawable, and the Glide callback later
 * adds the bitmap as its level 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the images of an HTML text shown in a TextView. Each &lt;img&gt; gets an empty drawable at
 * once; when its picture arrives it is put in, scaled down to the TextView's width if wider, and
 * the text is set again so the TextView makes room for it.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, 0, 0);
        // A SimpleTarget made without a size asks Glide 3 for the bitmap at its original size; if
        // loading fails nothing is set, and the drawable stays empty.
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Before layout the TextView's width is 0, so maxWidth is not positive and the
                // picture keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Multiplying first keeps the integer ratio exact: a 1200 × 800 bitmap in 600
                    // px gives 800 × 600 / 1200 = 400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}

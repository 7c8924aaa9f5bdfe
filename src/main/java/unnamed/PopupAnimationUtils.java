/*
 * Builds, but does not start, a vertical slide for a popup that opens; the caller starts it on the
 * view it chooses.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Animation of a drop-down filter popup.
 */
public class PopupAnimationUtils {

    /**
     * Slides a popup's content down from fromYOffset pixels (negative: above its place) to its
     * place, in the platform's medium animation time.
     */
    public static Animation createShowAnimation(Context context, int fromYOffset) {
        // Only Y moves, from fromYOffset to 0, so a start of -300 slides the content down 300 px
        // into place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYOffset, 0);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        // Decelerating: fast at first, then easing into the final position.
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}

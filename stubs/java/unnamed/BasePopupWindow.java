/*
 * Replacement (stubs/) for the popup base the app names BasePopupWindow (obfuscated: aqi): written
 * from the app's callers; the popup library is not served in the version the app uses.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow showing the view the subclass creates (onCreatePopupView, or createContentView),
 * made while the base is constructed, so a subclass's bound views are ready after super(...).
 * When shown, its animated view (initAnimaView, or getRootView) plays the show animation
 * (initShowAnimation, or createShowAnimation); a click on the click-to-dismiss view closes it, as
 * do the back key and a touch outside it.
 */
public abstract class BasePopupWindow {
    private final Activity mContext;
    private final View mPopupView;
    private final PopupWindow mPopupWindow;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private int mOffsetX;
    private int mOffsetY;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mAnimaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (mAnimaView != null && mAnimaView != dismissView) {
                // clicks on the content itself do not reach the dismiss view around it
                mAnimaView.setClickable(true);
            }
        }
        mShowAnimation = initShowAnimation();
    }

    /** The popup's view; by default the one createContentView makes. */
    public View onCreatePopupView() {
        return createContentView();
    }

    public View createContentView() {
        return null;
    }

    /** The view that plays the show animation; by default getRootView's. */
    public View initAnimaView() {
        return getRootView();
    }

    public View getRootView() {
        return null;
    }

    /** The show animation; by default createShowAnimation's. */
    protected Animation initShowAnimation() {
        return createShowAnimation();
    }

    protected Animation createShowAnimation() {
        return null;
    }

    /** The view whose click closes the popup, or null. */
    public abstract View getClickToDismissView();

    public Activity getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    /** Inflates a layout for the popup's view. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /** The popup's width: as laid out, else as its view measures. */
    public int getWidth() {
        if (mPopupView.getWidth() > 0) {
            return mPopupView.getWidth();
        }
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mPopupView.getMeasuredWidth();
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    /** Grows from the middle. */
    public Animation getDefaultScaleAnimation() {
        return getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                       int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue,
                pivotYType, pivotYValue);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Shows the popup in the middle of the activity's window (moved by the offsets). */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, mOffsetX, mOffsetY);
        playShowAnimation();
    }

    /** Shows the popup under the anchor (moved by the offsets). */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if (isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor, mOffsetX, mOffsetY);
        playShowAnimation();
    }

    public void show() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void showAsDropDown(View anchor) {
        showPopupWindow(anchor);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    private void playShowAnimation() {
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }
}

/*
 * Replacement (stubs/) for the popup base under its obfuscated name aqi: written from the app's
 * callers; the popup library is not served in the version the app uses. It is BasePopupWindow;
 * each one-letter member stands for the BasePopupWindow member named beside it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

public abstract class aqi extends BasePopupWindow {

    public aqi(Activity context) {
        super(context);
    }

    public aqi(Activity context, int width, int height) {
        super(context, width, height);
    }

    /** onCreatePopupView */
    public abstract View c();

    /** initAnimaView */
    public abstract View d();

    /** getClickToDismissView */
    public abstract View b();

    /** initShowAnimation */
    protected abstract Animation a();

    @Override
    public View onCreatePopupView() {
        return c();
    }

    @Override
    public View initAnimaView() {
        return d();
    }

    @Override
    public View getClickToDismissView() {
        return b();
    }

    @Override
    protected Animation initShowAnimation() {
        return a();
    }

    /** showPopupWindow(View): shows under the anchor. */
    public void a(View anchor) {
        super.showPopupWindow(anchor);
    }

    @Override
    public void showPopupWindow(View anchor) {
        a(anchor);
    }

    /** createPopupById */
    public View c(int layoutId) {
        return createPopupById(layoutId);
    }

    /** getDefaultScaleAnimation */
    public Animation I() {
        return getDefaultScaleAnimation();
    }

    /** getDefaultAlphaAnimation */
    public Animation J() {
        return getDefaultAlphaAnimation();
    }

    /** getScaleAnimation */
    public Animation a(float fromX, float toX, float fromY, float toY,
                       int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        return getScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    /** getContext */
    public Activity s() {
        return getContext();
    }

    /** getPopupWindowView */
    public View t() {
        return getPopupWindowView();
    }

    /** dismiss */
    public void E() {
        dismiss();
    }

    /** getWidth */
    public int B() {
        return getWidth();
    }

    /** setOffsetX */
    public void e(int offsetX) {
        setOffsetX(offsetX);
    }

    /** setOffsetY */
    public void f(int offsetY) {
        setOffsetY(offsetY);
    }
}

/*
 * A PopupWindow subclass that changes how drop-downs are shown on API 24 and above and makes
 * dismissal depend on a PopupDismissGuard. On API 24 exactly, showAsDropDown is replaced by
 * showAtLocation on the activity's decor view, at coordinates computed from the anchor. Above 24
 * the height is forced to WRAP_CONTENT before the normal drop-down. dismiss closes the window only
 * when the guard allows it, while superDismiss skips the guard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SafePopupWindow extends PopupWindow {

    private PopupDismissGuard guard;
    /**
     * Both flags are read once per instance, at construction.
     */
    private final boolean isApi24 = Build.VERSION.SDK_INT == 24;//android 7.0
    private final boolean isAboveApi24 = Build.VERSION.SDK_INT > 24;

    public SafePopupWindow(int width, int height, PopupDismissGuard guard) {
        super(width, height);
        this.guard = guard;
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, PopupDismissGuard guard) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.guard = guard;
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, PopupDismissGuard guard) {
        super(context, attrs, defStyleAttr);
        this.guard = guard;
    }

    public SafePopupWindow(Context context, AttributeSet attrs, PopupDismissGuard guard) {
        super(context, attrs);
        this.guard = guard;
    }

    public SafePopupWindow(Context context, PopupDismissGuard guard) {
        super(context);
        this.guard = guard;
    }

    public SafePopupWindow(View contentView, int width, int height, PopupDismissGuard guard) {
        super(contentView, width, height);
        this.guard = guard;
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable, PopupDismissGuard guard) {
        super(contentView, width, height, focusable);
        this.guard = guard;
    }

    public SafePopupWindow(View contentView, PopupDismissGuard guard) {
        super(contentView);
        this.guard = guard;
    }

    public SafePopupWindow(PopupDismissGuard guard) {
        super();
        this.guard = guard;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (isApi24 && anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // The anchor's context must be an Activity; otherwise this cast throws.
            Activity activity = (Activity) anchor.getContext();
            int x = location[0] + xoff;
            // Places the popup just below the anchor: with the anchor at (100, 200) in its window,
            // a height of 50, xoff 0 and yoff 10, it shows at (100, 260). The gravity argument is
            // not used on this path.
            int y = location[1] + anchor.getHeight() + yoff;
            super.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
        } else {
            if (isAboveApi24) {
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @Override
    public void dismiss() {
        // With a null guard, or when either canDismiss or shouldDismiss returns false, the call
        // does nothing and the window stays shown.
        if (guard != null) {
            if (guard.canDismiss()) {
                if (guard.shouldDismiss()) {
                    superDismiss();
                }
            }
        }
    }


    /**
     * A package-private route to PopupWindow.dismiss that skips the guard checks.
     */
    void superDismiss() {
        super.dismiss();
    }

}

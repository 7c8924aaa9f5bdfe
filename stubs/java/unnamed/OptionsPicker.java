/*
 * Replacement (stubs/) for the option wheel picker the app names OptionsPicker: written from the
 * app's callers; the picker library is not served.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A panel at the bottom of the screen: the app's own top layout (its buttons call returnData and
 * dismiss) over a wheel of the options given to setPicker. refresh() shows the current options;
 * returnData() hands the chosen position to the listener.
 */
public class OptionsPicker {

    public interface OnSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnSelectListener listener;
        private int layoutRes;
        private CustomLayoutListener customListener;
        private int submitColor = Color.BLUE;
        private int textSize = 18;
        private boolean cancelable = true;
        private boolean cancelOutside = true;
        private boolean cyclic;
        private int selectOption;

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomLayoutListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Kept for the submit text of the app's layout, which the app colours itself. */
        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        /** Whether the back key closes the picker. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the picker closes it. */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            return setCancelOutside(dismissible);
        }

        /** Only the first wheel is used: one level of options. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.selectOption = option1;
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final View content;
    private final NumberPicker wheel;
    private final List<String> texts = new ArrayList<>();

    private OptionsPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View top = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(top);
            if (builder.customListener != null) {
                builder.customListener.customLayout(top);
            }
        }
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(builder.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(wheel, wheelParams);
        content = root;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The options of the wheel. A row shows its item's getName() when the item has one, else its
     * toString().
     */
    public <T> void setPicker(List<T> options) {
        texts.clear();
        if (options != null) {
            for (T option : options) {
                texts.add(textOf(option));
            }
        }
    }

    /** Shows the picker with the options set last, at the selected option. */
    public void refresh() {
        String[] shown = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        int selected = Math.max(0, Math.min(shown.length - 1, wheel.getValue()));
        if (!dialog.isShowing()) {
            selected = Math.max(0, Math.min(shown.length - 1, builder.selectOption));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(builder.cyclic);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Hands the chosen position to the listener (only one level: the others are 0). */
    public void returnData() {
        if (builder.listener != null && !texts.isEmpty()) {
            builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, content);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private static String textOf(Object option) {
        if (option == null) {
            return "";
        }
        if (option instanceof CharSequence) {
            return option.toString();
        }
        try {
            Method getName = option.getClass().getMethod("getName");
            Object name = getName.invoke(option);
            if (name != null) {
                return name.toString();
            }
        } catch (ReflectiveOperationException ignored) {
            // no getName(): toString() below
        }
        return option.toString();
    }
}

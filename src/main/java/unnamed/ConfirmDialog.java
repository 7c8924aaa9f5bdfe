/*
 * Builds a rounded white dialog in code: a body frame, a one-pixel divider and a row of two
 * equal-width buttons. The constructor makes the message view the body, and setBody can swap in
 * any other view, which InputDialog does. The click handlers read the listener fields at click
 * time, so listeners may be set before or after show(). Sizes go through dp, which truncates; at
 * density 1.5 the 280 dp minimum width gives 420 px.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a message above two buttons, 取消 and a confirm button (确定 unless set). A button
 * with a listener only runs the listener, so the listener decides whether the dialog closes; a
 * button without one closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Package-visible so InputDialog can colour its own fields the same.
     */
    static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BUTTON_COLOR = Color.parseColor("#2ABAFF");

    /**
     * Holds only the current body; setBody empties it first, so at most one body view is shown.
     */
    private final LinearLayout bodyFrame;
    private final TextView messageView;
    /**
     * Kept as a field, unlike the cancel button, so setConfirmText can change its label later.
     */
    private final TextView confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        bodyFrame = new LinearLayout(context);
        bodyFrame.setOrientation(LinearLayout.VERTICAL);
        bodyFrame.setPadding(dp(20), dp(24), dp(20), dp(24));
        root.addView(bodyFrame, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height is a raw 1, not dp(1), so the line stays one physical pixel at any density.
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = button(context, "取消");
        confirmButton = button(context, "确定");
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 48 dp
        // tall.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        messageView = new TextView(context);
        messageView.setTextColor(TEXT_COLOR);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        // The message view is put in the frame before setContentView, so a subclass constructor
        // that calls setBody after super replaces it.
        setBody(messageView);
        setContentView(root);
    }

    /**
     * Shows view above the buttons in place of the message.
     */
    void setBody(View view) {
        // removeAllViews detaches the previous body, so that view no longer has a parent and could
        // be added again later.
        bodyFrame.removeAllViews();
        bodyFrame.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * Truncates toward zero: 8 dp at density 2.75 is 22.0 px, and 24 dp at 1.33 is 31.92 px,
     * giving 31. DisplayUtils.dpToPx rounds instead.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Both buttons share this style; the caller sets their size and click handling.
     */
    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(BUTTON_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}

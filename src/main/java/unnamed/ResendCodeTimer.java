/*
 * Runs a countdown on a TextView used as a resend button. Each tick disables the view and shows
 * the remaining whole seconds. On finish, the view is re-enabled with the retry label in the theme
 * color.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretro.student_service.R;

public class ResendCodeTimer extends CountDownTimer {
    private TextView textView;
    private Activity activity;

    public ResendCodeTimer(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
        this.textView = textView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division floors the value; for example, 59,500 ms left shows 59.
        long seconds =millisUntilFinished/1000;
        textView.setText(seconds + " 秒后重发");
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        // The cast assumes the TextView's parent is a LinearLayout; the params are set back
        // unchanged.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textView.setLayoutParams(params);
        Spannable span = new SpannableString(textView.getText().toString());
        // Chooses a span length that covers just the digits: three for 100 s or more, two for 10
        // to 99, and one below 10.
        if(seconds >=100)
        {
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if(seconds >=10)
        {
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        else
        {
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);

    }

    @SuppressLint("NewApi")
	@Override
    public void onFinish() {
        this.cancel();
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setTextColor(activity.getResources().getColor(R.color.theme_color));
    }
}

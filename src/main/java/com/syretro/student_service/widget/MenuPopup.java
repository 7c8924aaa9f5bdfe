/*
 * Six-item menu popup built from popup_menu in c(), where ButterKnife binds the text views and
 * sends their clicks to onViewClicked. Each click passes a fixed set of arguments to the
 * InviteListener and then calls E(). Showing it through a(View) first sets two offsets computed
 * from the anchor's size, and its animation is a set of two animations that share a decelerating
 * interpolator.
 */
package com.syretro.student_service.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretro.student_service.R;

import unnamed.InviteListener;
import unnamed.aqi;

public class MenuPopup extends aqi {
    private InviteListener listener = null;

    public MenuPopup(Activity context) {
        // Both size arguments are WRAP_CONTENT, so the popup takes the size of its content.
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View c() {
        View contentView = c(R.layout.popup_menu);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void a(View anchor) {
        // offset the popup relative to the anchor before showing it
        e(-(B() - anchor.getWidth() / 2));
        // Worked example: if B() returns 300 and the anchor is 100 wide and 40 high, e receives
        // -250 and f receives -20. Both values are recomputed on each call, before super.a runs.
        f(-(anchor.getHeight() / 2));
        super.a(anchor);
    }

    @Override
    public View d() {
        return t().findViewById(R.id.popup_contianer);
    }

    @Override
    protected Animation a() {
        // Passing true makes the DecelerateInterpolator set below apply to every animation added
        // to the set.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(a(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(J());
        return set;
    }

    @Override
    public View b() {
        return null;
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tx_0)
    TextView tx0;
    @BindView(R.id.tx_1)
    TextView tx1;
    @BindView(R.id.tx_2)
    TextView tx2;
    @BindView(R.id.tx_3)
    TextView tx3;
    @BindView(R.id.tx_4)
    TextView tx4;
    @BindView(R.id.tx_5)
    TextView tx5;
    @BindView(R.id.popup_contianer)
    LinearLayout popupContianer;

    @OnClick({R.id.tx_0, R.id.tx_1, R.id.tx_2, R.id.tx_3, R.id.tx_4, R.id.tx_5})
    public void onViewClicked(View view) {
        // Example: tx_4 sends "1" as the fourth argument with index 4, and tx_5 sends "0" with
        // index 5. tx_0 and tx_3 send only empty strings and differ by index alone. The listener
        // must be set before any item is tapped.
        switch (view.getId()) {
            case R.id.tx_0:
                listener.onInviteReceived("", "", "", "", 0);
                break;
            case R.id.tx_1:
                listener.onInviteReceived("", "Y", "", "", 1);
                break;
            case R.id.tx_2:
                listener.onInviteReceived("Y", "", "", "", 2);
                break;
            case R.id.tx_3:
                listener.onInviteReceived("", "", "", "", 3);
                break;
            case R.id.tx_4:
                listener.onInviteReceived("", "", "", "1", 4);
                break;
            case R.id.tx_5:
                listener.onInviteReceived("", "", "", "0", 5);
                break;
        }
        // Sits after the switch, so any of the six items ends with E() once the listener has
        // returned.
        E();
    }
}

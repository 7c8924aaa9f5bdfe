/*
 * Binds HelpReleaseActivity's back icon, title and content container into its fields, and sends
 * back icon clicks to its no-argument onViewClicked. unbind clears the fields and the listener.
 */
package com.syretro.student_service.activity.help;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class HelpReleaseActivity_ViewBinding implements Unbinder {

    private HelpReleaseActivity target;
    /**
     * Kept so unbind can remove the listener after target.ivBack has been nulled.
     */
    private View ivBackView;

    @UiThread
    public HelpReleaseActivity_ViewBinding(HelpReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpReleaseActivity_ViewBinding(final HelpReleaseActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument handler, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        // tvTitle and flContent get no listener; they are only assigned.
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flContent = ViewFinder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.flContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

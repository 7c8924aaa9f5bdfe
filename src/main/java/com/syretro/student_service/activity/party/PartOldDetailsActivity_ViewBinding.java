/*
 * Wires PartOldDetailsActivity's four text views and its back icon from a root view, sending
 * back-icon clicks to the activity's no-argument onViewClicked; unbind undoes the wiring and can
 * be called only once.
 */
package com.syretro.student_service.activity.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PartOldDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind clears it.
     */
    private PartOldDetailsActivity target;

    /**
     * Retained apart from target.ivBack because unbind nulls that field before it removes the
     * listener.
     */
    private View ivBackView;

    @UiThread
    public PartOldDetailsActivity_ViewBinding(PartOldDetailsActivity target) {
        // Activity form of the constructor: the decor view is the search root for every required
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartOldDetailsActivity_ViewBinding(final PartOldDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Because the listener holds the final target reference, leaving it attached would keep
        // the activity reachable from this view.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDate = ViewFinder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDetails = ViewFinder.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartOldDetailsActivity target = this.target;
        // Guards against double unbinding; clearing this.target right after makes the next call
        // fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvDate = null;
        target.tvDetails = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

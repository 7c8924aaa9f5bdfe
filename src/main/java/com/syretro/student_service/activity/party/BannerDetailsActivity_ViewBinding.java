/*
 * Connects BannerDetailsActivity's annotated fields to views under a root view and routes
 * back-icon clicks to its onViewClicked; unbind reverses every step and may run only once per
 * binding.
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

public class BannerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where setting it to null marks the binding as cleared.
     */
    private BannerDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener even after the target's ivBack field has been
     * nulled.
     */
    private View ivBackView;

    @UiThread
    public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
        // Without an explicit root, every lookup starts from the window's decor view, which
        // contains the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannerDetailsActivity_ViewBinding(final BannerDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures target, so the activity stays reachable from this view
        // until unbind removes the listener.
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
        BannerDetailsActivity target = this.target;
        // A second call finds target already null and throws here instead of touching views that
        // were nulled the first time.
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

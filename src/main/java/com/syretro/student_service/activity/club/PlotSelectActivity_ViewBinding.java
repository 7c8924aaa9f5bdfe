/*
 * Binds the plot-selection activity's views once its layout is set. It looks up the back icon, the
 * recycler and the tab layout under a root view, stores them in the activity's fields, and routes
 * back-icon clicks to the activity's onViewClicked. unbind() undoes this one time, clearing those
 * fields and the click listener.
 */
package com.syretro.student_service.activity.club;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class PlotSelectActivity_ViewBinding implements Unbinder {
    private PlotSelectActivity target;

    private View viewIvBack;

    @UiThread
    public PlotSelectActivity_ViewBinding(PlotSelectActivity target) {
        // With no root given, the search starts from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlotSelectActivity_ViewBinding(final PlotSelectActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The back view is kept here so that unbind can still detach its listener after the
        // activity's fields have been cleared.
        viewIvBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRecycler = ViewFinder.findRequiredViewAsType(source, R.id.rv_plot_select, "field 'mRecycler'", RecyclerView.class);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlotSelectActivity target = this.target;
        // Reading the target and nulling it before anything else makes a second unbind fail with
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mRecycler = null;
        target.tabLayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

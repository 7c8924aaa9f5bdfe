/*
 * Binds StarElectActivity's views to its fields and wires the back icon and the growth-star label
 * to onViewClicked; unbind undoes all of it. The two views that get listeners are also kept in
 * fields of their own so unbind can detach them.
 */
package com.syretro.student_service.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class StarElectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run; unbind checks this to reject a second call.
     */
    private StarElectActivity target;

    private View viewIvBack;
    private View viewTvGrowthStar;

    @UiThread
    public StarElectActivity_ViewBinding(StarElectActivity target) {
        // With no explicit root, the activity window's decor view is where every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarElectActivity_ViewBinding(final StarElectActivity target, View source) {
        this.target = target;

        View view;
        // The found view is both cast into the field and given the click listener, so the field
        // and the clickable view are the same object.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Clicks are forwarded with the clicked view, and onViewClicked switches on its id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvStarElect = ViewFinder.findRequiredViewAsType(source, R.id.rv_star_elect, "field 'rvStarElect'", RecyclerView.class);
        target.tvRules = ViewFinder.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        // The view with id tv_growth_star is stored in the tvGrowth field.
        view = ViewFinder.findRequiredView(source, R.id.tv_growth_star, "field 'tvGrowth' and method 'onViewClicked'");
        target.tvGrowth = ViewFinder.castView(view, R.id.tv_growth_star, "field 'tvGrowth'", TextView.class);
        viewTvGrowthStar = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws IllegalStateException if called twice; otherwise it nulls all six bound fields
        // and removes both click listeners, so the views no longer point back to the activity.
        StarElectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tabLayout = null;
        target.tvTitle = null;
        target.rvStarElect = null;
        target.tvRules = null;
        target.tvGrowth = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvGrowthStar.setOnClickListener(null);
        viewTvGrowthStar = null;
    }
}

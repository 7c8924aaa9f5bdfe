/*
 * Binds StarGrowthActivity's back icon, tabs, title, list and rules views to its fields, wires
 * only the back icon to onViewClicked, and undoes both in unbind.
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

public class StarGrowthActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here makes a second unbind throw.
     */
    private StarGrowthActivity target;

    private View viewIvBack;

    @UiThread
    public StarGrowthActivity_ViewBinding(StarGrowthActivity target) {
        // With no explicit root, the window's decor view is where every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarGrowthActivity_ViewBinding(final StarGrowthActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the click listener from this view.
        viewIvBack = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws IllegalStateException on a second call; otherwise it nulls the five bound fields
        // and removes the back icon's listener.
        StarGrowthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tabLayout = null;
        target.tvTitle = null;
        target.rvStarElect = null;
        target.tvRules = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

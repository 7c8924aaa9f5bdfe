/*
 * Connects SettlementFragment's annotated fields to views found by ID in the inflated layout, and
 * routes clicks on the coin checkbox, the settle button and the select-all box to its
 * onViewClicked. The constructor needs the layout already inflated and runs on the UI thread.
 * unbind undoes it by nulling the eight view fields and detaching the three listeners. A binding
 * can be unbound once; a second call throws IllegalStateException.
 */
package com.syretro.student_service.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class SettlementFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which treats null here as already unbound.
     */
    private SettlementFragment target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View cbCzbView;
    private View tvSettlementView;
    private View cbCheckAllView;

    @UiThread
    public SettlementFragment_ViewBinding(final SettlementFragment target, View source) {
        this.target = target;

        View view;
        target.rvShopcart = ViewFinder.findRequiredViewAsType(source, R.id.rv_shopcart, "field 'rvShopcart'", RecyclerView.class);
        view = ViewFinder.findRequiredView(source, R.id.cb_czb, "field 'cbCzb' and method 'onViewClicked'");
        target.cbCzb = ViewFinder.castView(view, R.id.cb_czb, "field 'cbCzb'", CheckBox.class);
        cbCzbView = view;
        // All three clickable views forward to the same onViewClicked, which tells them apart by
        // view ID.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUsableCzb = ViewFinder.findRequiredViewAsType(source, R.id.tv_usable_czb, "field 'tvUsableCzb'", TextView.class);
        target.tvAllCzb = ViewFinder.findRequiredViewAsType(source, R.id.tv_all_czb, "field 'tvAllCzb'", TextView.class);
        target.tvTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
        target.tvSettlement = ViewFinder.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        tvSettlementView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomLayout = ViewFinder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.cb_select_all, "field 'cbCheckAll' and method 'onViewClicked'");
        target.cbCheckAll = ViewFinder.castView(view, R.id.cb_select_all, "field 'cbCheckAll'", CheckBox.class);
        cbCheckAllView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are nulled.
        SettlementFragment target = this.target;
        if (target == null) {
            // A second unbind stops here instead of reaching the view fields, which are already
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvShopcart = null;
        target.cbCzb = null;
        target.tvUsableCzb = null;
        target.tvAllCzb = null;
        target.tvTotal = null;
        target.tvSettlement = null;
        target.llBottomLayout = null;
        target.cbCheckAll = null;

        // Removing each listener drops the reference that listener holds to the fragment.
        cbCzbView.setOnClickListener(null);
        cbCzbView = null;
        tvSettlementView.setOnClickListener(null);
        tvSettlementView = null;
        cbCheckAllView.setOnClickListener(null);
        cbCheckAllView = null;
    }
}

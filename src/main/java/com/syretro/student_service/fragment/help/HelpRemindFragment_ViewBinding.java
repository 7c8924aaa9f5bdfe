/*
 * Binds HelpRemindFragment's view fields to views found by id under a layout root, and routes
 * clicks on three of those views to onViewClicked. unbind undoes all of this. The constructor must
 * run before the fragment uses any bound field, and unbind may run only once, after which those
 * fields are null.
 */
package com.syretro.student_service.fragment.help;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class HelpRemindFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; setting it to null there marks the binding
     * as already used.
     */
    private HelpRemindFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View llPickTimeListener;
    private View tvPayListener;
    private View tvEndTimeListener;

    @UiThread
    public HelpRemindFragment_ViewBinding(final HelpRemindFragment target, View source) {
        this.target = target;

        // Each lookup passes a label that names the field being bound, and, for clickable views,
        // the method too.
        target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
        target.etMatter = ViewFinder.findRequiredViewAsType(source, R.id.et_matter, "field 'etMatter'", EditText.class);
        target.etCell = ViewFinder.findRequiredViewAsType(source, R.id.et_cell, "field 'etCell'", EditText.class);
        target.tvCellChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_cell_change, "field 'tvCellChange'", TextView.class);
        target.tvPickupTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
        View view;
        // The three clickable views are first looked up as plain Views, so the same object can be
        // cast into its field and also receive the listener.
        view = ViewFinder.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime' and method 'onViewClicked'");
        target.llPickTime = ViewFinder.castView(view, R.id.ll_pick_time, "field 'llPickTime'", LinearLayout.class);
        llPickTimeListener = view;
        // Every listener passes on the clicked view, and onViewClicked tells the three apart by
        // id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.rbEscortNeed = ViewFinder.findRequiredViewAsType(source, R.id.rb_escort_need, "field 'rbEscortNeed'", RadioButton.class);
        target.rbEscortUnneed = ViewFinder.findRequiredViewAsType(source, R.id.rb_escort_unneed, "field 'rbEscortUnneed'", RadioButton.class);
        target.groupEscort = ViewFinder.findRequiredViewAsType(source, R.id.group_escort, "field 'groupEscort'", RadioGroup.class);
        target.etReward = ViewFinder.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
        target.etMoney = ViewFinder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayListener = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = ViewFinder.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeListener = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.llEndTime = ViewFinder.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpRemindFragment target = this.target;
        // A second call throws here instead of failing later on the already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any fragment code that touches these fields finds null.
        target.gvFirst = null;
        target.etMatter = null;
        target.etCell = null;
        target.tvCellChange = null;
        target.tvPickupTime = null;
        target.llPickTime = null;
        target.rbEscortNeed = null;
        target.rbEscortUnneed = null;
        target.groupEscort = null;
        target.etReward = null;
        target.etMoney = null;
        target.tvPay = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.mWeb = null;

        // Clearing the listeners stops the retained views from calling back into the fragment once
        // it is unbound.
        llPickTimeListener.setOnClickListener(null);
        llPickTimeListener = null;
        tvPayListener.setOnClickListener(null);
        tvPayListener = null;
        tvEndTimeListener.setOnClickListener(null);
        tvEndTimeListener = null;
    }
}

/*
 * Binds HelpEmotionFragment's fields to views found by id in its inflated layout. It also installs
 * listeners that forward taps on the pay and end-time views to the fragment's onViewClicked, which
 * is where submit and the date picker start. unbind clears those fields, detaches both listeners,
 * and throws if called a second time.
 */
package com.syretro.student_service.fragment.help;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.UiThread;
import unnamed.ClickListener;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class HelpEmotionFragment_ViewBinding implements Unbinder {
    private HelpEmotionFragment target;

    /**
     * Kept only so unbind can detach their listeners once the fragment's fields are nulled.
     */
    private View payView;
    private View endTimeView;

    /**
     * Every id used here must exist in the source layout with the expected class, because the
     * clickable views are dereferenced at once by setOnClickListener.
     */
    @UiThread
    public HelpEmotionFragment_ViewBinding(final HelpEmotionFragment target, View source) {
        this.target = target;

        View view;
        target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
        target.etContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etRequire = ViewFinder.findRequiredViewAsType(source, R.id.et_require, "field 'etRequire'", EditText.class);
        target.etCell = ViewFinder.findRequiredViewAsType(source, R.id.et_cell, "field 'etCell'", EditText.class);
        target.etPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etReward = ViewFinder.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
        target.etMoney = ViewFinder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        // The listener passes the tapped view through, and the fragment's onViewClicked switches
        // on its id to choose between submit and the date picker.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
        // llEnd is only bound here, and neither the fragment nor this binding attaches a listener
        // to it.
        target.llEnd = ViewFinder.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEnd'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_end_time, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = ViewFinder.castView(view, R.id.tv_end_time, "field 'tvEnd'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The binding is cleared first, so a second call throws IllegalStateException instead of
     * running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        HelpEmotionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvFirst = null;
        target.etContent = null;
        target.etRequire = null;
        target.etCell = null;
        target.etPhone = null;
        target.etReward = null;
        target.etMoney = null;
        target.tvPay = null;
        target.mWeb = null;
        target.llEnd = null;
        target.tvEnd = null;

        // Listeners are removed because each anonymous ClickListener captures target and would
        // otherwise keep the fragment reachable from its view.
        payView.setOnClickListener(null);
        payView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}

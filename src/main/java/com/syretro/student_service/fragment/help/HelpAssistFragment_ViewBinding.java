/*
 * Wires a HelpAssistFragment to its inflated layout. The constructor finds each view by resource
 * id in the source view, casts it, and stores it in the fragment's package-visible fields. For the
 * five tappable text views it also installs a listener that forwards taps to the fragment's
 * onViewClicked. unbind later reverses all of this, clearing the fragment's fields and detaching
 * those listeners, and it may run only once per binding.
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

public class HelpAssistFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private HelpAssistFragment target;

    /**
     * The five click-forwarding views are kept here only so unbind can remove their listeners
     * after the fragment's own fields have been nulled.
     */
    private View pickupTimeView;
    private View startTimeView;
    private View payView;
    private View overTimeView;
    private View startTimeInfoView;

    /**
     * Every id looked up here has to exist in the source layout with the expected view class. Each
     * result is stored and, for clickable views, dereferenced at once by setOnClickListener.
     */
    @UiThread
    public HelpAssistFragment_ViewBinding(final HelpAssistFragment target, View source) {
        this.target = target;

        View view;
        target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
        target.etStartAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_start_address, "field 'etStartAddress'", EditText.class);
        target.etEndAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_end_address, "field 'etEndAddress'", EditText.class);
        // A tappable view is fetched once as a raw View, then cast for the typed field. The same
        // reference is kept for unbind and given a listener.
        view = ViewFinder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime' and method 'onViewClicked'");
        target.tvPickupTime = ViewFinder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
        pickupTimeView = view;
        // Every listener forwards the tapped view itself, so the fragment's single onViewClicked
        // has to tell the five sources apart by the view it receives, for example by its id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCell = ViewFinder.findRequiredViewAsType(source, R.id.et_cell, "field 'etCell'", EditText.class);
        target.etCellX = ViewFinder.findRequiredViewAsType(source, R.id.et_cell_x, "field 'etCellX'", EditText.class);
        target.etGameName = ViewFinder.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
        target.etGameId = ViewFinder.findRequiredViewAsType(source, R.id.et_game_id, "field 'etGameId'", EditText.class);
        target.etLv = ViewFinder.findRequiredViewAsType(source, R.id.et_lv, "field 'etLv'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = ViewFinder.castView(view, R.id.tv_time, "field 'tvStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCell3 = ViewFinder.findRequiredViewAsType(source, R.id.et_cell3, "field 'etCell3'", EditText.class);
        target.etDesc = ViewFinder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etReward = ViewFinder.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
        target.etMoney = ViewFinder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etCompanyItem = ViewFinder.findRequiredViewAsType(source, R.id.et_company_item, "field 'etCompanyItem'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-to-id pairs are fixed only by these lines, not by matching suffixes: llHelp4 reads
        // ll_help_1, llHelp1 reads ll_help_3 and llHelp3 reads ll_help_4.
        target.llHelp4 = ViewFinder.findRequiredViewAsType(source, R.id.ll_help_1, "field 'llHelp4'", LinearLayout.class);
        target.llHelp2 = ViewFinder.findRequiredViewAsType(source, R.id.ll_help_2, "field 'llHelp2'", LinearLayout.class);
        target.llHelp1 = ViewFinder.findRequiredViewAsType(source, R.id.ll_help_3, "field 'llHelp1'", LinearLayout.class);
        // view3 stays a plain View with no cast, so any view class under that id is accepted.
        target.view3 = ViewFinder.findRequiredView(source, R.id.view3, "field 'view3'");
        view = ViewFinder.findRequiredView(source, R.id.tv_over_time, "field 'tvOverTime' and method 'onViewClicked'");
        target.tvOverTime = ViewFinder.castView(view, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
        overTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHelp3 = ViewFinder.findRequiredViewAsType(source, R.id.ll_help_4, "field 'llHelp3'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTimeInfo' and method 'onViewClicked'");
        target.tvStartTimeInfo = ViewFinder.castView(view, R.id.tv_start_time, "field 'tvStartTimeInfo'", TextView.class);
        startTimeInfoView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
    }

    /**
     * The binding is cleared first, so a repeat call hits the null check and throws
     * IllegalStateException instead of touching the views twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        HelpAssistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment object no longer holds any of the bound views.
        target.gvFirst = null;
        target.etStartAddress = null;
        target.etEndAddress = null;
        target.tvPickupTime = null;
        target.etCell = null;
        target.etCellX = null;
        target.etGameName = null;
        target.etGameId = null;
        target.etLv = null;
        target.tvStartTime = null;
        target.etCell3 = null;
        target.etDesc = null;
        target.etReward = null;
        target.etMoney = null;
        target.etCompanyItem = null;
        target.tvPay = null;
        target.llHelp4 = null;
        target.llHelp2 = null;
        target.llHelp1 = null;
        target.view3 = null;
        target.tvOverTime = null;
        target.llHelp3 = null;
        target.tvStartTimeInfo = null;
        target.mWeb = null;

        // Listeners are removed from the saved views because each anonymous ClickListener captures
        // target and would otherwise keep the fragment reachable from its view.
        pickupTimeView.setOnClickListener(null);
        pickupTimeView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        payView.setOnClickListener(null);
        payView = null;
        overTimeView.setOnClickListener(null);
        overTimeView = null;
        startTimeInfoView.setOnClickListener(null);
        startTimeInfoView = null;
    }
}

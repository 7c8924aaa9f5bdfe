/*
 * Connects the fragment's view fields and its click handler to views found by id in the inflated
 * layout. Each lookup either returns the view cast to the field's type or fails with the given
 * field description. The pay and end-time views are also kept here so their click listeners can be
 * removed later. unbind clears every field and listener, and it may run only once.
 */
package com.syretro.student_service.fragment.help;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.AutoSplitTextView;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class HelpFutureFragment_ViewBinding implements Unbinder {
  private HelpFutureFragment target;

  private View payView;

  private View endTimeView;

  @UiThread
  public HelpFutureFragment_ViewBinding(final HelpFutureFragment target, View source) {
    this.target = target;

    View view;
    // Each string names the field the lookup is for, and ViewFinder receives it together with the
    // id and the expected class.
    target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
    target.etWitness = ViewFinder.findRequiredViewAsType(source, R.id.et_witness, "field 'etWitness'", EditText.class);
    target.tvRules = ViewFinder.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", AutoSplitTextView.class);
    target.cbPlot = ViewFinder.findRequiredViewAsType(source, R.id.cb_plot, "field 'cbPlot'", CheckBox.class);
    target.etNote = ViewFinder.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etCell = ViewFinder.findRequiredViewAsType(source, R.id.et_cell, "field 'etCell'", EditText.class);
    target.etQq = ViewFinder.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etReward = ViewFinder.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    target.etMoney = ViewFinder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The pay view is found first and then cast, because it serves both as the tvPay field and as
    // a click source sending to onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Kept so unbind can remove this listener even after target.tvPay has been set to null.
    payView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    HelpFutureFragment target = this.target;
    // Clearing target here makes a second unbind call throw, rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFirst = null;
    target.etWitness = null;
    target.tvRules = null;
    target.cbPlot = null;
    target.etNote = null;
    target.etCell = null;
    target.etQq = null;
    target.etReward = null;
    target.etMoney = null;
    target.tvPay = null;
    target.mWeb = null;
    target.llEnd = null;
    target.tvEnd = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    payView.setOnClickListener(null);
    payView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}

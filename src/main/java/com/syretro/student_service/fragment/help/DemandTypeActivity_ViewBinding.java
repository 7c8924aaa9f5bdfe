/*
 * Connects a DemandTypeActivity to its views. The constructor finds seven views under source and
 * stores them in the activity's fields. Six of them, iv_back and the five type rows, forward
 * clicks to the activity's onViewClicked, which switches on the view id. unbind undoes this once
 * by nulling the fields and removing the listeners.
 */
package com.syretro.student_service.fragment.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class DemandTypeActivity_ViewBinding implements Unbinder {
  private DemandTypeActivity target;

  /**
   * These six fields keep the clickable views so unbind can still reach them after the activity's
   * own fields are nulled.
   */
  private View ivBackView;

  private View llRemindView;

  private View llRunView;

  private View llTransmitView;

  private View llHelpView;

  private View llWitnessView;

  @UiThread
  public DemandTypeActivity_ViewBinding(DemandTypeActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandTypeActivity_ViewBinding(final DemandTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View and then cast to the field's type, so one
    // reference serves both the field and the listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener passes on the clicked view itself, so the switch on getId() in onViewClicked
    // can tell iv_back from the rows.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView6 is only bound and gets no click listener, so unbind has no listener to remove for
    // it.
    target.imageView6 = ViewFinder.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'onViewClicked'");
    target.llRemind = ViewFinder.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    llRemindView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_run, "field 'llRun' and method 'onViewClicked'");
    target.llRun = ViewFinder.castView(view, R.id.ll_run, "field 'llRun'", LinearLayout.class);
    llRunView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_transmit, "field 'llTransmit' and method 'onViewClicked'");
    target.llTransmit = ViewFinder.castView(view, R.id.ll_transmit, "field 'llTransmit'", LinearLayout.class);
    llTransmitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = ViewFinder.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_witness, "field 'llWitness' and method 'onViewClicked'");
    target.llWitness = ViewFinder.castView(view, R.id.ll_witness, "field 'llWitness'", LinearLayout.class);
    llWitnessView = view;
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
    DemandTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the IllegalStateException above.
    this.target = null;

    target.ivBack = null;
    target.imageView6 = null;
    target.llRemind = null;
    target.llRun = null;
    target.llTransmit = null;
    target.llHelp = null;
    target.llWitness = null;

    // Removing each listener releases the anonymous ClickListener and the activity it holds
    // through target, and the saved view field is then nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    llRunView.setOnClickListener(null);
    llRunView = null;
    llTransmitView.setOnClickListener(null);
    llTransmitView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llWitnessView.setOnClickListener(null);
    llWitnessView = null;
  }
}

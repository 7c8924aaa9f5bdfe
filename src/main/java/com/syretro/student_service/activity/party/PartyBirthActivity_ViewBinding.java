/*
 * Wires PartyBirthActivity's views to its fields and routes taps on seven views to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view in the source
 * hierarchy, casts it to the field's type and stores it on the target. Every clickable view is
 * also kept in one of this class's own fields so unbind can later detach its listener. Every
 * listener forwards the tapped view itself, so the activity tells taps apart by view id. unbind
 * can run only once.
 */
package com.syretro.student_service.activity.party;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PartyBirthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private PartyBirthActivity target;

  /**
   * Keeps the back button view so unbind can remove its listener; the other View fields below play
   * the same role for ll_go_im, ll_settlement and layout_1 to layout_4.
   */
  private View view2131624080;

  private View view2131624213;

  private View view2131624214;

  private View viewLayout1;

  private View viewLayout2;

  private View viewLayout3;

  private View viewLayout4;

  @UiThread
  public PartyBirthActivity_ViewBinding(PartyBirthActivity target) {
    // Uses the window's decor view as the search root, so every id below must be inside the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyBirthActivity_ViewBinding(final PartyBirthActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View, then cast for the activity field,
    // stored here for unbind and given a listener; the same local is reused for the next view.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624080 = view;
    // Passes the tapped view on, so onViewClicked can switch on its id; the listeners for
    // ll_go_im, ll_settlement and the four layout_N views do the same.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and typed in one call and need no field here,
    // since unbind only nulls the activity's field for them.
    target.rvPartyBirth = ViewFinder.findRequiredViewAsType(source, R.id.rv_party_birth, "field 'rvPartyBirth'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "field 'llGoIm' and method 'onViewClicked'");
    target.llGoIm = ViewFinder.castView(view, R.id.ll_go_im, "field 'llGoIm'", LinearLayout.class);
    view2131624213 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_settlement, "field 'llSettlement' and method 'onViewClicked'");
    target.llSettlement = ViewFinder.castView(view, R.id.ll_settlement, "field 'llSettlement'", LinearLayout.class);
    view2131624214 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTv1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = ViewFinder.castView(view, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    viewLayout1 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = ViewFinder.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = ViewFinder.castView(view, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    viewLayout3 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_4, "field 'layout4' and method 'onViewClicked'");
    target.layout4 = ViewFinder.castView(view, R.id.layout_4, "field 'layout4'", LinearLayout.class);
    viewLayout4 = view;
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
    // Reads and clears target before anything else, so a second call fails with
    // IllegalStateException instead of touching released views.
    PartyBirthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views first, then detaches and drops each listener,
    // so neither object still refers to the old view tree.
    target.ivBack = null;
    target.rvPartyBirth = null;
    target.llGoIm = null;
    target.llSettlement = null;
    target.tvTitle = null;
    target.mTv1 = null;
    target.layout1 = null;
    target.mTv2 = null;
    target.layout2 = null;
    target.mTv3 = null;
    target.layout3 = null;
    target.mTv4 = null;
    target.layout4 = null;

    // Setting the listener to null removes the anonymous listener, which holds the activity
    // through the final target parameter.
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    viewLayout1.setOnClickListener(null);
    viewLayout1 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewLayout4.setOnClickListener(null);
    viewLayout4 = null;
  }
}

/*
 * Binds PartyCustomActivity's back button, filter button and RecyclerView to its fields and sends
 * taps on four views to its onViewClicked; unbind reverses this. ll_go_im and ll_settlement only
 * get a listener, with no activity field, because the activity declares none for them. Each
 * clickable view is also kept here so unbind can detach its listener, and a second unbind throws
 * IllegalStateException.
 */
package com.syretro.student_service.activity.party;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PartyCustomActivity_ViewBinding implements Unbinder {
  private PartyCustomActivity target;

  private View view2131624080;

  private View view2131624208;

  private View view2131624213;

  private View view2131624214;

  @UiThread
  public PartyCustomActivity_ViewBinding(PartyCustomActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyCustomActivity_ViewBinding(final PartyCustomActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624080 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The filter button gets the same forwarding listener, so its taps reach onViewClicked like
    // the others.
    view = ViewFinder.findRequiredView(source, R.id.filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
    target.ivFiltrate = ViewFinder.castView(view, R.id.filtrate, "field 'ivFiltrate'", ImageView.class);
    view2131624208 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPartyCustom = ViewFinder.findRequiredViewAsType(source, R.id.rv_party_custom, "field 'rvPartyCustom'", RecyclerView.class);
    // Method-only binding: the view is looked up just to attach the listener and is remembered for
    // unbind.
    view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "method 'onViewClicked'");
    view2131624213 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
    view2131624214 = view;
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
    PartyCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the three activity fields, then removes and drops the four listeners; target was
    // nulled first, so a repeated call stops at the check above.
    target.ivBack = null;
    target.ivFiltrate = null;
    target.rvPartyCustom = null;

    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
  }
}

/*
 * Binds OrderActFragment's tab layout and order recycler view from a source view, and clears them
 * again later. The constructor fills both fields once. unbind nulls the stored target before
 * clearing the fields, so calling it a second time throws IllegalStateException instead of
 * touching the fragment again.
 */
package com.syretro.student_service.fragment.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class OrderActFragment_ViewBinding implements Unbinder {
  private OrderActFragment target;

  @UiThread
  public OrderActFragment_ViewBinding(OrderActFragment target, View source) {
    this.target = target;

    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvOrderAct = ViewFinder.findRequiredViewAsType(source, R.id.rv_order_act, "field 'rvOrderAct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvOrderAct = null;
  }
}

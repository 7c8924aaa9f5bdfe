/*
 * Connects OrderShopFragment's tab layout and order list fields to views found by id in a given
 * root, and clears them on unbind. The constructor fills both fields through
 * ViewFinder.findRequiredViewAsType, passing a field description for its messages. unbind nulls
 * both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.syretro.student_service.fragment.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class OrderShopFragment_ViewBinding implements Unbinder {
  private OrderShopFragment target;

  @UiThread
  public OrderShopFragment_ViewBinding(OrderShopFragment target, View source) {
    this.target = target;

    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_order_shop, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;
  }
}

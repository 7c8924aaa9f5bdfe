/*
 * Binds OrderChallengeFragment's recycler view from the source view and releases it again. unbind
 * clears the stored target first, so a second call throws IllegalStateException and leaves the
 * fragment untouched.
 */
package com.syretro.student_service.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class OrderChallengeFragment_ViewBinding implements Unbinder {
  private OrderChallengeFragment target;

  @UiThread
  public OrderChallengeFragment_ViewBinding(OrderChallengeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_order_challenge, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChallengeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Binds MineClaimFragment's tab layout and recycler view fields from a source view by resource id,
 * and clears them again in unbind.
 */
package com.syretro.student_service.fragment.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.MustCallSuper;
import unnamed.UiThreadOnly;
import unnamed.ViewFinder;

public class MineClaimFragment_ViewBinding implements Unbinder {
  private MineClaimFragment target;

  @UiThreadOnly
  public MineClaimFragment_ViewBinding(MineClaimFragment target, View source) {
    this.target = target;

    target.tabLayout = ViewFinder.findViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.rv_help_claim, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @MustCallSuper
  public void unbind() {
    MineClaimFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;
  }
}

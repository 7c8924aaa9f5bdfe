/*
 * Connects a ClubDynamicFragment to its view. The constructor finds rv_club_dynamic under source
 * and stores it in mRecyclerView, and unbind clears that field again.
 */
package com.syretro.student_service.fragment.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubDynamicFragment_ViewBinding implements Unbinder {
  private ClubDynamicFragment target;

  @UiThread
  public ClubDynamicFragment_ViewBinding(ClubDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_club_dynamic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDynamicFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Serves one fragment instance. The constructor writes the views straight into the fragment's
 * package-visible fields, and unbind nulls them so the fragment keeps no views afterwards.
 */
package com.syretro.student_service.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.student_service.R;

/**
 * Looks up the fragment's tab layout and list from the inflated layout and clears them again on
 * unbind.
 */
public class MineHelpFragment_ViewBinding implements Unbinder {
  private MineHelpFragment target;

  @UiThread
  public MineHelpFragment_ViewBinding(MineHelpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, naming the field in
    // its message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_help_release, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;
  }
}

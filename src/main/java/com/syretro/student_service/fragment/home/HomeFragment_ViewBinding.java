/*
 * Binds HomeFragment to its inflated layout. The constructor looks up the required views, casts
 * them into the fragment's fields and attaches debouncing click listeners that call onClicked and
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, and may
 * run only once.
 */
package com.syretro.student_service.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.youth.banner.Banner;

import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the school label's click listener.
   */
  private View view2131624676;

  private View view2131624677;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, and the message names the field and method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.tv_school_, "field 'tvSchool' and method 'onClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school_, "field 'tvSchool'", TextView.class);
    view2131624676 = view;
    // The debouncing listener filters out repeated clicks delivered in quick succession before
    // calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", Banner.class);
    target.gvColumn = Utils.findRequiredViewAsType(source, R.id.gv_column, "field 'gvColumn'", GridView.class);
    target.rvFragmentHome = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home, "field 'rvFragmentHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_seach, "method 'onViewClicked'");
    view2131624677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.vpPager = null;
    target.gvColumn = null;
    target.rvFragmentHome = null;

    // Detaching the listeners stops these views from calling back into the fragment after
    // unbinding.
    view2131624676.setOnClickListener(null);
    view2131624676 = null;
    view2131624677.setOnClickListener(null);
    view2131624677 = null;
  }
}

/*
 * Binds the DemandFragment layout's views to the fragment's fields and sends clicks on the add-new
 * and select views to its onViewClicked method. The constructor performs all lookups and listener
 * registrations. unbind clears them once and throws IllegalStateException if called again.
 */
package com.syretro.student_service.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  /**
   * The two views that got click listeners, kept so unbind can remove them.
   */
  private View addNewView;
  private View selectView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    // Found untyped so the same View can be cast into ivAddNew, saved for unbind and given a
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_add_new, "field 'ivAddNew' and method 'onViewClicked'");
    target.ivAddNew = ViewFinder.castView(view, R.id.iv_add_new, "field 'ivAddNew'", TextView.class);
    addNewView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNeedNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = ViewFinder.castView(view, R.id.iv_select, "field 'ivSelect'", TextView.class);
    selectView = view;
    // Both listeners call the same onViewClicked, which must distinguish the add-new and select
    // views by the View passed in.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvColumn = ViewFinder.findRequiredViewAsType(source, R.id.gv_column, "field 'gvColumn'", GridView.class);
    target.rvDemand = ViewFinder.findRequiredViewAsType(source, R.id.rv_demand, "field 'rvDemand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddNew = null;
    target.tvTitle = null;
    target.tvNeedNum = null;
    target.ivSelect = null;
    target.gvColumn = null;
    target.rvDemand = null;

    // Removing the listeners drops their captured reference to the fragment, so no click reaches
    // it after unbind.
    addNewView.setOnClickListener(null);
    addNewView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}

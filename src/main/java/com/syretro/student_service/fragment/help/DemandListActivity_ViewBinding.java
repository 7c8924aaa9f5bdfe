/*
 * Connects a DemandListActivity to its views. The constructor finds five views under source,
 * stores them in the activity's fields, and sends clicks on iv_back and iv_select to onViewClicked
 * along with the clicked view. unbind nulls those fields and detaches both listeners, and it may
 * run only once.
 */
package com.syretro.student_service.fragment.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  private View ivBackView;

  private View ivSelectView;

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target) {
    // With no explicit root, the window's decor view is searched, so views are looked up across
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept in its own field because unbind nulls target.ivBack before removing
    // listeners and needs this reference to reach the view.
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    // The iv_select view is cast to TextView and, like iv_back, forwards its clicks to
    // onViewClicked.
    target.ivSelect = ViewFinder.castView(view, R.id.iv_select, "field 'ivSelect'", TextView.class);
    ivSelectView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_demand_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSelect = null;
    target.tvNeedNum = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the ClickListeners, each of which holds a reference to the
    // activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}

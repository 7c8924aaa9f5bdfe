/*
 * Fills SelectActivity's back button, title and list fields from a source view tree and forwards
 * back-button clicks to the activity's onViewClicked. unbind clears those fields, detaches the
 * listener, and may run only once.
 */
package com.syretro.student_service.fragment.shop;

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

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's ivBack field has been cleared.
   */
  private View backView;

  /**
   * Searches the window's decor view, so the layout must be set on the window before binding.
   */
  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSelectFloor = ViewFinder.findRequiredViewAsType(source, R.id.rv_select_floor, "field 'rvSelectFloor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvSelectFloor = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

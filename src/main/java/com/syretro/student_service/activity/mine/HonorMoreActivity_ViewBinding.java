/*
 * Binds HonorMoreActivity's back icon and ranking RecyclerView to their layout views with
 * ButterKnife helpers. The back icon gets a debouncing click listener that calls the activity's
 * no-argument onViewClicked. unbind clears both fields, detaches that listener and throws if the
 * bindings were already cleared.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;

public class HonorMoreActivity_ViewBinding implements Unbinder {
  private HonorMoreActivity target;

  private View view2131624080;

  @UiThread
  public HonorMoreActivity_ViewBinding(HonorMoreActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorMoreActivity_ViewBinding(final HonorMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rvRank must be bound before initView runs, because initView inflates views against its
    // parent.
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking target first makes a second unbind throw instead of clearing again.
    HonorMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvRank = null;

    view2131624080.setOnClickListener(null);
    view2131624080 = null;
  }
}

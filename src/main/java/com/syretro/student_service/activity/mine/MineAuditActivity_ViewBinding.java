/*
 * Binds the audit screen's back button, tab strip and list into the fields of a MineAuditActivity,
 * and sends back-button clicks to its onViewClicked. Views are looked up from the given root,
 * which is the decor view by default. Later, unbind nulls the three fields and removes the
 * listener.
 */
package com.syretro.student_service.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineAuditActivity_ViewBinding implements Unbinder {
  private MineAuditActivity target;

  /**
   * Kept so unbind can clear the listener after target.ivBack has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public MineAuditActivity_ViewBinding(MineAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAuditActivity_ViewBinding(final MineAuditActivity target, View source) {
    this.target = target;

    View view;
    // The back image is looked up once and used both as the field and as the click source.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_mine_audit, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAuditActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous ClickListener and the activity reference it holds.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

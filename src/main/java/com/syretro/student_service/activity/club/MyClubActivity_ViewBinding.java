/*
 * Connects MyClubActivity's back icon and its two lists to views found by id, and routes back taps
 * to onViewClicked. unbind clears the fields and the listener, and it throws if called twice.
 */
package com.syretro.student_service.activity.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MyClubActivity_ViewBinding implements Unbinder {
  private MyClubActivity target;

  private View ivBackView;

  @UiThread
  public MyClubActivity_ViewBinding(MyClubActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClubActivity_ViewBinding(final MyClubActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can detach its listener after the field is cleared.
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMineCreate = ViewFinder.findRequiredViewAsType(source, R.id.rv_mine_create_club, "field 'rvMineCreate'", RecyclerView.class);
    target.rvMineJoin = ViewFinder.findRequiredViewAsType(source, R.id.rv_mine_join_club, "field 'rvMineJoin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClubActivity target = this.target;
    // A second call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvMineCreate = null;
    target.rvMineJoin = null;

    // Removing the listener drops the ClickListener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

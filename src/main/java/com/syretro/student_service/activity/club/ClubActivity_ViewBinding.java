/*
 * Connects ClubActivity's back button and club RecyclerView, found through ViewFinder in a source
 * view that defaults to the window's decor view, to the activity's fields. A click on the back
 * button calls onViewClicked. unbind clears both fields and the click listener, and calling it a
 * second time throws.
 */
package com.syretro.student_service.activity.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubActivity_ViewBinding implements Unbinder {
  private ClubActivity target;

  private View backClickView;

  @UiThread
  public ClubActivity_ViewBinding(ClubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubActivity_ViewBinding(final ClubActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castRequiredView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    backClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked();
      }
    });
    target.rvClub = ViewFinder.findRequiredViewAsType(source, R.id.rv_club, "field 'rvClub'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvClub = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

/*
 * Fills MineClubActivity's bound fields with views found under a source view and sends back-button
 * clicks to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * the source. unbind clears both fields and the back listener; calling it a second time throws
 * IllegalStateException.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineClubActivity_ViewBinding implements Unbinder {
  private MineClubActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public MineClubActivity_ViewBinding(MineClubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineClubActivity_ViewBinding(final MineClubActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_mine_club, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineClubActivity target = this.target;
    // target is set to null on the next line, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

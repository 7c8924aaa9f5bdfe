/*
 * Attaches the views of a MineOrderDetailsActivity layout to the activity's fields and routes
 * clicks on back, the chat row, cancel and confirm to its onViewClicked. The constructor finds
 * each view by id under a root view, casts it and stores it on the target. It also keeps its own
 * reference to every clickable view. unbind nulls the target's fields, then removes the four
 * listeners, and may run only once.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which makes a second unbind throw.
   */
  private MineOrderDetailsActivity target;

  /**
   * The four clickable views are held here, because the target's fields are cleared before the
   * listeners are removed.
   */
  private View viewIvBack;

  private View viewLlGoIm;

  private View viewDetailsCancel;

  private View viewDetailsConfirm;

  @UiThread
  public MineOrderDetailsActivity_ViewBinding(MineOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderDetailsActivity_ViewBinding(final MineOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and the method; the found view is cast, stored on the target
    // and given a listener that calls onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only assigned and has no listener; the activity fills it later.
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_oder_details, "field 'mRecyclerView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "field 'llGoIm' and method 'onViewClicked'");
    target.llGoIm = ViewFinder.castView(view, R.id.ll_go_im, "field 'llGoIm'", LinearLayout.class);
    viewLlGoIm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.details_cancel, "field 'detailsCancel' and method 'onViewClicked'");
    target.detailsCancel = ViewFinder.castView(view, R.id.details_cancel, "field 'detailsCancel'", TextView.class);
    viewDetailsCancel = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.details_confirm, "field 'detailsConfirm' and method 'onViewClicked'");
    target.detailsConfirm = ViewFinder.castView(view, R.id.details_confirm, "field 'detailsConfirm'", TextView.class);
    viewDetailsConfirm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderDetailsActivity target = this.target;
    // Fails on a repeated call, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;
    target.llGoIm = null;
    target.detailsCancel = null;
    target.detailsConfirm = null;

    // Each listener wraps the activity, so it is removed before the local references are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlGoIm.setOnClickListener(null);
    viewLlGoIm = null;
    viewDetailsCancel.setOnClickListener(null);
    viewDetailsCancel = null;
    viewDetailsConfirm.setOnClickListener(null);
    viewDetailsConfirm = null;
  }
}

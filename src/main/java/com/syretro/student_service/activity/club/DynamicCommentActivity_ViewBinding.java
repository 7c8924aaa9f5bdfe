/*
 * Connects DynamicCommentActivity's annotated fields to views in its layout and routes taps on the
 * back and send icons to onViewClicked. The constructor looks up each view by id, and a required
 * view that is missing or of the wrong type fails the lookup. unbind reverses this by nulling the
 * fields and removing the click listeners, and it may run only once.
 */
package com.syretro.student_service.activity.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class DynamicCommentActivity_ViewBinding implements Unbinder {
  private DynamicCommentActivity target;

  private View ivBackView;
  private View ivSendView;

  @UiThread
  public DynamicCommentActivity_ViewBinding(DynamicCommentActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicCommentActivity_ViewBinding(final DynamicCommentActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept so unbind can remove its listener after the activity field is cleared.
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_dynamic_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.etComment = ViewFinder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = ViewFinder.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentActivity target = this.target;
    // A second call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;
    target.etComment = null;
    target.ivSend = null;

    // Removing the listeners drops the anonymous ClickListener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}

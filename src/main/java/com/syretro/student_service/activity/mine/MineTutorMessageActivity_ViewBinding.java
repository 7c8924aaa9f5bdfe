/*
 * Connects a MineTutorMessageActivity to its layout. The constructor looks up each required view
 * in the source view, casts it and stores it in the activity's fields. It also attaches click
 * listeners that forward back-arrow clicks to onClicked() and confirm clicks to onViewClicked().
 * unbind() reverses this by clearing the fields and listeners, and it may run only once per
 * instance.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineTutorMessageActivity_ViewBinding implements Unbinder {
  private MineTutorMessageActivity target;

  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public MineTutorMessageActivity_ViewBinding(MineTutorMessageActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTutorMessageActivity_ViewBinding(final MineTutorMessageActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept in a field because unbind() needs this same view to remove its click listener after the
    // activity's ivBack has been nulled.
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded without the view, which matches onClicked()'s no-argument
        // signature; the confirm button below passes its view instead.
        target.onClicked();
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.ivLeftImg = ViewFinder.findRequiredViewAsType(source, R.id.tv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.tvRightTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRightImg = ViewFinder.findRequiredViewAsType(source, R.id.tv_right_img, "field 'ivRightImg'", ImageView.class);
    target.tvLead = ViewFinder.findRequiredViewAsType(source, R.id.tv_lead, "field 'tvLead'", TextView.class);
    target.tvTutorContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_tutor_content, "field 'tvTutorContent'", TextView.class);
    target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvCell = ViewFinder.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = ViewFinder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTutorMessageActivity target = this.target;
    // Target is read and set to null first, so a second unbind() fails with IllegalStateException
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy, so the
    // views cannot be reached through the activity after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvLeftTitle = null;
    target.ivLeftImg = null;
    target.tvRightTitle = null;
    target.ivRightImg = null;
    target.tvLead = null;
    target.tvTutorContent = null;
    target.tvQq = null;
    target.tvCell = null;
    target.tvConfirm = null;
    target.mWeb = null;

    // Listeners are removed through the retained views because the activity's own fields are
    // already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

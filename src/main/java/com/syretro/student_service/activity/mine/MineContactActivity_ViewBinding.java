/*
 * Binds MineContactActivity's back button and five contact text views from a source view, which
 * defaults to the window's decor view. The back button's click handler passes the clicked view to
 * onViewClicked, which switches on its id to choose the action. unbind sets all six fields to
 * null, removes the back listener, and throws IllegalStateException if called a second time.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineContactActivity_ViewBinding implements Unbinder {
  private MineContactActivity target;

  private View backView;

  @UiThread
  public MineContactActivity_ViewBinding(MineContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineContactActivity_ViewBinding(final MineContactActivity target, View source) {
    this.target = target;

    View view;
    // One lookup of the back view serves both the ivBack field and the click listener, which is
    // why the description names both the field and the method.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    // The text views get no listeners, so unbind only has to set them to null.
    target.tvWx = ViewFinder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvEmail = ViewFinder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvMobile = ViewFinder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvMobile = null;
    target.tvAddress = null;

    // The back view is the only view that was given a listener, so it is the only one that needs
    // its listener removed.
    backView.setOnClickListener(null);
    backView = null;
  }
}

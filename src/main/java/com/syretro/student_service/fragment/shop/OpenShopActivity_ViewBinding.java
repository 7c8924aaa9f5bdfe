/*
 * Binds OpenShopActivity's view fields to views found in a source tree. Clicks on the back button,
 * add-image button and submit text all go to the activity's single onViewClicked handler, which
 * must tell them apart by view id. The constructor fills each field and keeps each of the three
 * clickable views in a field of its own. unbind clears the activity's fields, detaches the
 * listeners through those kept views, and may run only once.
 */
package com.syretro.student_service.fragment.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class OpenShopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OpenShopActivity target;

  private View ivBackView;
  private View ivAddImgView;
  private View tvSubmitView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set on the window
   * before binding.
   */
  @UiThread
  public OpenShopActivity_ViewBinding(OpenShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenShopActivity_ViewBinding(final OpenShopActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // One found view serves both the field and the click listener, so it is looked up once and
    // then cast for the field.
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = ViewFinder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDorm = ViewFinder.findRequiredViewAsType(source, R.id.et_dorm, "field 'etDorm'", EditText.class);
    target.imageView2 = ViewFinder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = ViewFinder.castView(view, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    ivAddImgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivImage is filled from the view with id iv_create_shop, not from an id matching the field
    // name.
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_create_shop, "field 'ivImage'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = ViewFinder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw above instead of repeating the
    // cleanup.
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etDorm = null;
    target.imageView2 = null;
    target.ivAddImg = null;
    target.ivImage = null;
    target.tvSubmit = null;

    // The anonymous listeners capture target, so detaching them stops these views from holding the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

/*
 * Binds CreateClubActivity's annotated view fields to views under a root view and routes clicks on
 * six of them to target.onViewClicked. The constructor looks up each view with ViewFinder, passing
 * a description string that names the field, casts it to the field's type and, for clickable
 * views, keeps the view so unbind can detach its listener later. unbind nulls the target's fields
 * and the six listeners and may run only once.
 */
package com.syretro.student_service.activity.club;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class CreateClubActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CreateClubActivity target;

  /**
   * These six views are kept only so unbind can remove the click listeners this class installed.
   */
  private View ivBackView;
  private View llTypeView;
  private View llSchoolView;
  private View ivAddImgView;
  private View tvDeclareView;
  private View tvCreateView;

  @UiThread
  public CreateClubActivity_ViewBinding(CreateClubActivity target) {
    // Uses the activity window's decor view as the root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClubActivity_ViewBinding(final CreateClubActivity target, View source) {
    this.target = target;

    View view;
    // A view that has both a field and a click handler is found, cast, remembered and given a
    // ClickListener. The same steps repeat for ll_type, ll_school, iv_add_img, tv_declare and
    // tv_create, while plain fields use findRequiredViewAsType in one call.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // doClick passes on the clicked view, so onViewClicked tells the sources apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTitle = ViewFinder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = ViewFinder.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = ViewFinder.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = ViewFinder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.etFeature = ViewFinder.findRequiredViewAsType(source, R.id.et_feature, "field 'etFeature'", EditText.class);
    target.etDescribe = ViewFinder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.tvAddNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = ViewFinder.castView(view, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    ivAddImgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_club_img, "field 'ivImage'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_declare, "field 'tvDeclare' and method 'onViewClicked'");
    target.tvDeclare = ViewFinder.castView(view, R.id.tv_declare, "field 'tvDeclare'", TextView.class);
    tvDeclareView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSign1 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign1, "field 'etSign1'", EditText.class);
    target.etSign2 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign2, "field 'etSign2'", EditText.class);
    target.etSign3 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign3, "field 'etSign3'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = ViewFinder.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = ViewFinder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then nulled first, so a second call throws IllegalStateException. The
    // removed listeners are the anonymous ones that capture the activity.
    CreateClubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etTitle = null;
    target.llType = null;
    target.tvType = null;
    target.llSchool = null;
    target.tvSchool = null;
    target.etFeature = null;
    target.etDescribe = null;
    target.tvAddNum = null;
    target.ivAddImg = null;
    target.ivImage = null;
    target.tvDeclare = null;
    target.etSign1 = null;
    target.etSign2 = null;
    target.etSign3 = null;
    target.tvCreate = null;
    target.rootLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
    tvDeclareView.setOnClickListener(null);
    tvDeclareView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}

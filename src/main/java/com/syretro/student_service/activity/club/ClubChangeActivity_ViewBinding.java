/*
 * Connects ClubChangeActivity's sixteen annotated fields to the views under a source view. It
 * wires six of them to onViewClicked, which tells them apart by view id: back, the type row, the
 * school row, add-image, create and declare. unbind clears the fields and listeners, and it can
 * run only once per binding.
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

public class ClubChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ClubChangeActivity target;

  /**
   * This field and the five below hold the clickable views, so unbind can detach their listeners
   * after the activity's own fields are cleared.
   */
  private View viewIvBack;

  private View viewLlType;

  private View viewLlSchool;

  private View viewIvAddImg;

  private View viewTvCreate;

  private View viewTvDeclare;

  @UiThread
  public ClubChangeActivity_ViewBinding(ClubChangeActivity target) {
    // Uses the activity's decor view as the search root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubChangeActivity_ViewBinding(final ClubChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into the activity field, remembered here and
    // given a listener; the other views are looked up and cast in one step.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTitle = ViewFinder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The type row gets a listener even though onViewClicked only shows a toast for it.
    view = ViewFinder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = ViewFinder.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = ViewFinder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = ViewFinder.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    viewLlSchool = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFeature = ViewFinder.findRequiredViewAsType(source, R.id.et_feature, "field 'etFeature'", EditText.class);
    target.etDescribe = ViewFinder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    // Through onViewClicked, this listener is what opens the image picker.
    view = ViewFinder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = ViewFinder.castView(view, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    viewIvAddImg = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_club_img, "field 'ivImage'", ImageView.class);
    // Through onViewClicked, create leads to submitClub and its field checks.
    view = ViewFinder.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = ViewFinder.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Through onViewClicked, declare opens the confirm dialog.
    view = ViewFinder.findRequiredView(source, R.id.tv_declare, "field 'tvDeclare' and method 'onViewClicked'");
    target.tvDeclare = ViewFinder.castView(view, R.id.tv_declare, "field 'tvDeclare'", TextView.class);
    viewTvDeclare = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSign1 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign1, "field 'etSign1'", EditText.class);
    target.etSign2 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign2, "field 'etSign2'", EditText.class);
    target.etSign3 = ViewFinder.findRequiredViewAsType(source, R.id.et_sign3, "field 'etSign3'", EditText.class);
    target.rootLayout = ViewFinder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubChangeActivity target = this.target;
    // Throws IllegalStateException on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled so the activity keeps no view references after unbinding.
    target.ivBack = null;
    target.etTitle = null;
    target.tvType = null;
    target.llType = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.etFeature = null;
    target.etDescribe = null;
    target.ivAddImg = null;
    target.ivImage = null;
    target.tvCreate = null;
    target.tvDeclare = null;
    target.etSign1 = null;
    target.etSign2 = null;
    target.etSign3 = null;
    target.rootLayout = null;

    // Each stored clickable view has its listener removed, which drops that listener's reference
    // back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlSchool.setOnClickListener(null);
    viewLlSchool = null;
    viewIvAddImg.setOnClickListener(null);
    viewIvAddImg = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewTvDeclare.setOnClickListener(null);
    viewTvDeclare = null;
  }
}

/*
 * Connects RegisterActivity's view fields to views found under a source view, and sends clicks on
 * four of them to the activity's onViewClicked. The constructor fills every field and installs the
 * listeners. unbind reverses both and may run only once: it clears the target reference and throws
 * if called again. The four clickable views are also kept here, so their listeners can be removed
 * after the activity's own fields have been nulled.
 */
package com.syretro.student_service.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.ClearEditText;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields below serve the
   * same purpose.
   */
  private View tvSmsCodeView;

  private View tvIntroView;

  private View btnRegisterView;

  private View ivBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.idPhoneTv = ViewFinder.findRequiredViewAsType(source, R.id.id_phone_tv, "field 'idPhoneTv'", ClearEditText.class);
    target.idPhoneCossdeTv = ViewFinder.findRequiredViewAsType(source, R.id.id_phone_cossde_tv, "field 'idPhoneCossdeTv'", ClearEditText.class);
    // Clickable views are first looked up as a plain View, so one reference can get the listener
    // and be stored; it is then cast to the field's type.
    view = ViewFinder.findRequiredView(source, R.id.id_get_phone_code_tv, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = ViewFinder.castView(view, R.id.id_get_phone_code_tv, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    // All four listeners forward to the same onViewClicked, so the activity must tell the sources
    // apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.idPwdTv = ViewFinder.findRequiredViewAsType(source, R.id.id_pwd_tv, "field 'idPwdTv'", ClearEditText.class);
    target.idPwdCb = ViewFinder.findRequiredViewAsType(source, R.id.id_pwd_cb, "field 'idPwdCb'", CheckBox.class);
    target.idRepwdTv = ViewFinder.findRequiredViewAsType(source, R.id.id_repwd_tv, "field 'idRepwdTv'", ClearEditText.class);
    target.idRepwdCb = ViewFinder.findRequiredViewAsType(source, R.id.id_repwd_cb, "field 'idRepwdCb'", CheckBox.class);
    target.isSelect = ViewFinder.findRequiredViewAsType(source, R.id.isSelect, "field 'isSelect'", CheckBox.class);
    view = ViewFinder.findRequiredView(source, R.id.intro_tv, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = ViewFinder.castView(view, R.id.intro_tv, "field 'tvIntro'", TextView.class);
    tvIntroView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.id_register_btn, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = ViewFinder.castView(view, R.id.id_register_btn, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootLayout = ViewFinder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a second unbind fail at the check above
    // instead of touching nulled views.
    this.target = null;

    target.idPhoneTv = null;
    target.idPhoneCossdeTv = null;
    target.tvSmsCode = null;
    target.idPwdTv = null;
    target.idPwdCb = null;
    target.idRepwdTv = null;
    target.idRepwdCb = null;
    target.isSelect = null;
    target.tvIntro = null;
    target.btnRegister = null;
    target.ivBack = null;
    target.rootLayout = null;

    // These views are used without null checks; all of them are assigned in the constructor, so
    // unbind relies on construction having finished.
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

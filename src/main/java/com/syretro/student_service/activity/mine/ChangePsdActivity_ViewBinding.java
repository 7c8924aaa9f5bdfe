/*
 * Connects ChangePsdActivity's @BindView fields and @OnClick methods to its layout views with
 * ButterKnife helpers. The constructor finds each view by id and stores it in the activity's
 * field. It also attaches debouncing click listeners: the get-code text and submit button forward
 * to onViewClicked, and the back icon forwards to onClicked. The three clickable views are kept so
 * unbind can detach their listeners. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.ClearEditText;

import android.support.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  /**
   * These fields keep each view that got a click listener, so unbind can remove it later.
   */
  private View view2131624098;

  private View view2131624080;

  private View view2131624102;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, ButterKnife throws
    // IllegalStateException, and the message names this field.
    target.mCodeEdtv = Utils.findRequiredViewAsType(source, R.id.code_edtv, "field 'mCodeEdtv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.id_get_phone_code_tv, "field 'mGetPhoneCodeTv' and method 'onViewClicked'");
    target.mGetPhoneCodeTv = Utils.castView(view, R.id.id_get_phone_code_tv, "field 'mGetPhoneCodeTv'", TextView.class);
    view2131624098 = view;
    // The debouncing listener drops a second click that arrives before the first is handled. This
    // sits on top of the ClickGuard check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdEdtv = Utils.findRequiredViewAsType(source, R.id.id_pwd_tv, "field 'mPwdEdtv'", ClearEditText.class);
    target.mRePwdEdtv = Utils.findRequiredViewAsType(source, R.id.id_repwd_tv, "field 'mRePwdEdtv'", ClearEditText.class);
    target.mIsChecke = Utils.findRequiredViewAsType(source, R.id.isChecke, "field 'mIsChecke'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'mSubBtn' and method 'onViewClicked'");
    target.mSubBtn = Utils.castView(view, R.id.sub_btn, "field 'mSubBtn'", Button.class);
    view2131624102 = view;
    // Submit shares onViewClicked with the get-code text, and that method tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePsdActivity target = this.target;
    // target is checked and then cleared, so a second unbind fails immediately instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEdtv = null;
    target.mGetPhoneCodeTv = null;
    target.mPwdEdtv = null;
    target.mRePwdEdtv = null;
    target.mIsChecke = null;
    target.ivBack = null;
    target.mSubBtn = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
  }
}

/*
 * Binds the login screen's views into LoginActivity's fields and routes taps on the forget, login
 * and register text views to the activity's single onViewClicked handler. The constructor does all
 * lookups at once, and unbind reverses them. It nulls the activity's fields and detaches the three
 * click listeners. Construction and unbinding are meant to happen once each, because a second
 * unbind throws.
 */
package com.syretro.student_service.activity;

import android.view.View;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and uses that null as its
   * already-cleared marker.
   */
  private LoginActivity target;

  /**
   * These keep the clickable views themselves, so unbind can still reach them to remove listeners
   * after the activity's fields have been nulled.
   */
  private View forgetView;
  private View loginView;
  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field, and for clickable views also the handler, that the
    // lookup is for.
    target.userHeadIv = ViewFinder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.phoneTv = ViewFinder.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", ClearEditText.class);
    target.pwdTv = ViewFinder.findRequiredViewAsType(source, R.id.pwd_tv, "field 'pwdTv'", ClearEditText.class);
    target.pwdCb = ViewFinder.findRequiredViewAsType(source, R.id.pwd_cb, "field 'pwdCb'", CheckBox.class);
    // A clickable view is looked up once, then cast into the field and kept locally, so the field,
    // the stored reference and the listener all point at the same view.
    view = ViewFinder.findRequiredView(source, R.id.forget_tv, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = ViewFinder.castView(view, R.id.forget_tv, "field 'tvForget'", TextView.class);
    forgetView = view;
    // All three listeners call the same onViewClicked, so the activity must tell the taps apart by
    // view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.login_tv, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = ViewFinder.castView(view, R.id.login_tv, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.registered_tv, "field 'tvRegistere' and method 'onViewClicked'");
    target.tvRegistere = ViewFinder.castView(view, R.id.registered_tv, "field 'tvRegistere'", TextView.class);
    registerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.idContentLine = ViewFinder.findRequiredViewAsType(source, R.id.id_content_line, "field 'idContentLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the marker is set even though the clearing
    // that follows is the work being done.
    this.target = null;

    target.userHeadIv = null;
    target.phoneTv = null;
    target.pwdTv = null;
    target.pwdCb = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.tvRegistere = null;
    target.idContentLine = null;

    // Listeners are detached through this class's own references because the activity's fields
    // were already nulled above.
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}

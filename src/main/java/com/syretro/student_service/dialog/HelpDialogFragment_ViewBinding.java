/*
 * Binds HelpDialogFragment's annotated fields to views found under the given root and routes
 * submit clicks to onViewClicked. Each Utils.findRequired call throws if its id is missing or the
 * view has the wrong type. unbind may run once: it nulls the fields and detaches the click
 * listener, and a second call throws IllegalStateException.
 */
package com.syretro.student_service.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

 public class HelpDialogFragment_ViewBinding implements Unbinder {
  private HelpDialogFragment target;

  private View submitView;

  @UiThread
  public HelpDialogFragment_ViewBinding(final HelpDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The submit view is kept so unbind can remove its click listener later.
    submitView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.clickToDismiss =
        Utils.findRequiredViewAsType(source, R.id.click_to_dismiss, "field 'clickToDismiss'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the throw above.
    this.target = null;

    target.tvName = null;
    target.tvNickname = null;
    target.tvSchool = null;
    target.tvContact = null;
    target.tvSubmit = null;
    target.rootView = null;
    target.clickToDismiss = null;

    // Removing the listener drops its reference to the target fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

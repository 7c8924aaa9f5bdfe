/*
 * Binds ShopUpdateAddressActivity's back icon, three edit boxes and save button from a root view
 * into the activity's fields. The back icon and the save button both send clicks to the same
 * onViewClicked, which tells them apart by view id. The two clickable views are also kept here so
 * unbind can detach their listeners after nulling the activity's fields. A second unbind call
 * throws IllegalStateException.
 */
package com.syretro.student_service.activity.shop;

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

public class ShopUpdateAddressActivity_ViewBinding implements Unbinder {
  private ShopUpdateAddressActivity target;

  private View ivBackView;

  /**
   * Held so unbind can remove the save button's listener.
   */
  private View tvSaveView;

  @UiThread
  public ShopUpdateAddressActivity_ViewBinding(ShopUpdateAddressActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopUpdateAddressActivity_ViewBinding(final ShopUpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameEdtv = ViewFinder.findRequiredViewAsType(source, R.id.name_edtv, "field 'nameEdtv'", EditText.class);
    target.phoneEdtv = ViewFinder.findRequiredViewAsType(source, R.id.phone_edtv, "field 'phoneEdtv'", EditText.class);
    target.etAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The local view variable is reused here; ivBackView already holds the back icon, so nothing
    // is lost.
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields, so the null check catches any repeat call.
    ShopUpdateAddressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.nameEdtv = null;
    target.phoneEdtv = null;
    target.etAddress = null;
    target.tvSave = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Detaching the listener drops the anonymous ClickListener, which holds a reference to the
    // activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

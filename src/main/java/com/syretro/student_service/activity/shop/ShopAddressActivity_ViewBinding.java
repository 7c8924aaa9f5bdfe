/*
 * Binds ShopAddressActivity's views once its layout is in place. The one-argument constructor
 * searches the window's decor view and the two-argument one searches any given root. It stores the
 * back icon, the recycler view and the address row into the activity's fields, and sends clicks on
 * the back icon and the address row to the activity's onViewClicked. unbind clears those fields
 * and listeners and can run only once per binding.
 */
package com.syretro.student_service.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  /**
   * Held here, apart from the activity's own field, so unbind can still detach the listener after
   * the activity's references are nulled.
   */
  private View ivBackView;

  private View layoutAddressView;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and cast separately because the same view is both a field and a
    // click source.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = ViewFinder.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    layoutAddressView = view;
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
    // Copying target to a local and nulling the field first makes a second unbind call hit the
    // IllegalStateException instead of touching cleared views.
    ShopAddressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;
    target.layoutAddress = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
  }
}

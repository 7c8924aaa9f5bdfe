/*
 * Binds ShopSearchActivity's back icon, title, search box and result list from a root view into
 * the activity's fields, and sends back-icon clicks to onViewClicked. The back icon is the only
 * view given a listener, so it is the only view kept here for unbinding. unbind nulls the fields,
 * detaches that listener, and throws if the binding was already cleared.
 */
package com.syretro.student_service.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.SearchView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View ivBackView;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View and cast separately because the same view is both the field and the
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
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchView.class);
    target.mRecycler = ViewFinder.findRequiredViewAsType(source, R.id.rv_shop_search, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a repeat call hits the
    // IllegalStateException.
    ShopSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.mRecycler = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

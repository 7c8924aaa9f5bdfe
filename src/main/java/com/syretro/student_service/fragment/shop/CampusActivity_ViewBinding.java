/*
 * Binds CampusActivity's annotated fields to views found by id in a source view. Clicks on the
 * back icon, the open-shop text and the school name are sent to onViewClicked. The three clickable
 * views are kept in fields, so unbind can remove their listeners after it clears the activity's
 * view fields.
 */
package com.syretro.student_service.fragment.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.SearchView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class CampusActivity_ViewBinding implements Unbinder {
  private CampusActivity target;

  private View viewIvBack;

  private View viewTvOpenShop;

  private View viewTvSchool;

  @UiThread
  public CampusActivity_ViewBinding(CampusActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already contain
    // every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampusActivity_ViewBinding(final CampusActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is cast into its activity field and given a listener that forwards to
    // onViewClicked, which switches on the clicked view's id.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castRequiredView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_open_shop, "field 'tvOpenShop' and method 'onViewClicked'");
    target.tvOpenShop = ViewFinder.castRequiredView(view, R.id.tv_open_shop, "field 'tvOpenShop'", TextView.class);
    viewTvOpenShop = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = ViewFinder.castRequiredView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    viewTvSchool = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining four views are only looked up and cast, and they get no listeners.
    target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchView.class);
    target.rvTop5 = ViewFinder.findRequiredViewAsType(source, R.id.rv_top5, "field 'rvTop5'", RecyclerView.class);
    target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
    target.rvGoods = ViewFinder.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusActivity target = this.target;
    // target doubles as the bound flag. The first unbind sets it to null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOpenShop = null;
    target.tvSchool = null;
    target.etSearch = null;
    target.rvTop5 = null;
    target.gvFirst = null;
    target.rvGoods = null;

    // Listeners are removed from the saved views so that those views no longer hold the click
    // listeners bound to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOpenShop.setOnClickListener(null);
    viewTvOpenShop = null;
    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
  }
}

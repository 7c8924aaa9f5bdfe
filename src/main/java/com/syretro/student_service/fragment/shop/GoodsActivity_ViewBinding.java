/*
 * Wires GoodsActivity's annotated fields to views found by id in a source view, and forwards
 * clicks on the back button and the three tabs to onViewClicked. Each required lookup carries the
 * field name in its description string, so a missing or wrongly typed view can be named. The four
 * clickable views are kept in their own fields so that unbind can detach their listeners after
 * clearing the activity's fields. unbind works once only: a second call throws
 * IllegalStateException.
 */
package com.syretro.student_service.fragment.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  private View viewIvBack;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    target.rvLeft = ViewFinder.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = ViewFinder.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    // One lookup serves three uses: it is cast into ivBack, stored for unbind, and given the click
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = ViewFinder.castRequiredViewAsType(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = ViewFinder.castRequiredViewAsType(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = ViewFinder.castRequiredViewAsType(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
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
    // target is nulled before the fields are cleared, which is what makes a repeated call fail at
    // the check above.
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
  }
}

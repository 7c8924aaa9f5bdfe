/*
 * Wires ClubListActivity's annotated fields and click method to its layout. The constructor looks
 * up each view by id, assigns it into the activity, and routes clicks on the back button, the
 * shopcart icon and the four filter layouts to onViewClicked. unbind reverses this by clearing
 * every field and listener, and it can succeed only once.
 */
package com.syretro.student_service.activity.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import unnamed.ClickListener;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class ClubListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ClubListActivity target;

  /**
   * The six clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  private View shopcartView;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View layout4View;

  @UiThread
  public ClubListActivity_ViewBinding(ClubListActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubListActivity_ViewBinding(final ClubListActivity target, View source) {
    this.target = target;

    View view;
    // The view found for iv_back serves both the ivBack field and the click listener, so it is
    // looked up once, cast for the field and kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to onViewClicked, which picks the action by the clicked view's id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvHead and rvClubList are assigned without a listener, because no click method is bound to
    // them.
    target.tvHead = ViewFinder.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.rvClubList = ViewFinder.findRequiredViewAsType(source, R.id.rv_club_list, "field 'rvClubList'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.shopcart, "field 'shopcart' and method 'onViewClicked'");
    target.shopcart = ViewFinder.castView(view, R.id.shopcart, "field 'shopcart'", ImageView.class);
    shopcartView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_1, "field 'mLinear1' and method 'onViewClicked'");
    target.mLinear1 = ViewFinder.castView(view, R.id.layout_1, "field 'mLinear1'", LinearLayout.class);
    layout1View = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_2, "field 'mLinear2' and method 'onViewClicked'");
    target.mLinear2 = ViewFinder.castView(view, R.id.layout_2, "field 'mLinear2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_3, "field 'mLinear3' and method 'onViewClicked'");
    target.mLinear3 = ViewFinder.castView(view, R.id.layout_3, "field 'mLinear3'", LinearLayout.class);
    layout3View = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_4, "field 'mLinear4' and method 'onViewClicked'");
    target.mLinear4 = ViewFinder.castView(view, R.id.layout_4, "field 'mLinear4'", LinearLayout.class);
    layout4View = view;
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
    ClubListActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference held by the activity.
    target.ivBack = null;
    target.tvHead = null;
    target.rvClubList = null;
    target.shopcart = null;
    target.mTv1 = null;
    target.mLinear1 = null;
    target.mTv2 = null;
    target.mLinear2 = null;
    target.mTv3 = null;
    target.mLinear3 = null;
    target.mTv4 = null;
    target.mLinear4 = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners capture
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
  }
}

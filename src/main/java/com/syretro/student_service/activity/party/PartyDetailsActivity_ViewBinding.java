/*
 * Binds PartyDetailsActivity's views to its fields and sends taps on the back button, the cart
 * icon, ll_go_im and ll_settlement to its onViewClicked. Each listener passes the tapped view, so
 * the activity switches on its id. Nine display views are only looked up and typed, the two icons
 * are both stored on the activity and kept here, and ll_go_im and ll_settlement are kept here
 * only. unbind clears the activity fields, removes the four listeners and nulls target first, so
 * it can run only once.
 */
package com.syretro.student_service.activity.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PartyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are released.
   */
  private PartyDetailsActivity target;

  /**
   * view2131624080 and the three View fields after it hold the clickable views so unbind can
   * detach their listeners.
   */
  private View view2131624080;

  private View view2131624170;

  private View view2131624213;

  private View view2131624214;

  @UiThread
  public PartyDetailsActivity_ViewBinding(PartyDetailsActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyDetailsActivity_ViewBinding(final PartyDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624080 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cart icon is fetched as a View, cast for the ivShopcart field and remembered for unbind,
    // like the back button above.
    view = ViewFinder.findRequiredView(source, R.id.shopcart, "field 'ivShopcart' and method 'onViewClicked'");
    target.ivShopcart = ViewFinder.castView(view, R.id.shopcart, "field 'ivShopcart'", ImageView.class);
    view2131624170 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.details_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.details_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.details_price, "field 'tvPrice'", TextView.class);
    target.tvCzb = ViewFinder.findRequiredViewAsType(source, R.id.details_czb, "field 'tvCzb'", TextView.class);
    target.tvMember = ViewFinder.findRequiredViewAsType(source, R.id.details_member, "field 'tvMember'", TextView.class);
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.details_time, "field 'tvTime'", TextView.class);
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.details_address, "field 'tvAddress'", TextView.class);
    target.tvDescribe = ViewFinder.findRequiredViewAsType(source, R.id.details_describe, "field 'tvDescribe'", TextView.class);
    // llBottom is the bar that initData hides when the intent's type is 1.
    target.llBottom = ViewFinder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Method-only binding: no activity field, just a listener and a reference kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "method 'onViewClicked'");
    view2131624213 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
    view2131624214 = view;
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
    // Taking and nulling target before clearing makes a second unbind throw IllegalStateException.
    PartyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShopcart = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCzb = null;
    target.tvMember = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvDescribe = null;
    target.llBottom = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through target.
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
  }
}

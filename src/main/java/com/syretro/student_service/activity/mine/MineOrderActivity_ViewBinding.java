/*
 * Attaches the views of a MineOrderActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps its own reference, so unbind can remove the listeners after the target's fields are
 * cleared. unbind works once per binding, and a second call throws.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineOrderActivity target;

  /**
   * The clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it detaches listeners.
   */
  private View viewIvBack;

  private View viewLlAct;

  private View viewLlShopOrder;

  private View viewLlChallenge;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method this view serves; the same view is
    // then cast to the field's type, stored, and given a click listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_replace is only assigned to a field and gets no click listener.
    target.flReplace = ViewFinder.findRequiredViewAsType(source, R.id.fl_replace, "field 'flReplace'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_act, "field 'llAct' and method 'onViewClicked'");
    target.llAct = ViewFinder.castView(view, R.id.ll_act, "field 'llAct'", LinearLayout.class);
    viewLlAct = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_shop_order, "field 'llShopOrder' and method 'onViewClicked'");
    target.llShopOrder = ViewFinder.castView(view, R.id.ll_shop_order, "field 'llShopOrder'", LinearLayout.class);
    viewLlShopOrder = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_challenge, "field 'llChallenge' and method 'onViewClicked'");
    target.llChallenge = ViewFinder.castView(view, R.id.ll_challenge, "field 'llChallenge'", LinearLayout.class);
    viewLlChallenge = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAct = ViewFinder.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.tvShopOrder = ViewFinder.findRequiredViewAsType(source, R.id.tv_shop_order, "field 'tvShopOrder'", TextView.class);
    target.tvChallenge = ViewFinder.findRequiredViewAsType(source, R.id.tv_challenge, "field 'tvChallenge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails here instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flReplace = null;
    target.llAct = null;
    target.llShopOrder = null;
    target.llChallenge = null;
    target.tvAct = null;
    target.tvShopOrder = null;
    target.tvChallenge = null;

    // Removing each listener drops the anonymous ClickListener, which holds the activity, before
    // the local view references are cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAct.setOnClickListener(null);
    viewLlAct = null;
    viewLlShopOrder.setOnClickListener(null);
    viewLlShopOrder = null;
    viewLlChallenge.setOnClickListener(null);
    viewLlChallenge = null;
  }
}

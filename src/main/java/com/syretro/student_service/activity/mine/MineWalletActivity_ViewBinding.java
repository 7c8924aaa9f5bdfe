/*
 * Connects the views of a MineWalletActivity layout to that activity's fields and routes their
 * clicks to its handlers. The constructor finds each required view under a root view and assigns
 * it to a field on the target. Five of those views also get click listeners: the back image calls
 * onClicked(), and the other four pass the clicked view to onViewClicked(). Those five views are
 * also kept here, so that unbind() can later null the activity's fields and detach the listeners.
 * unbind() may run only once per binding.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.UiThread;
import unnamed.ClickListener;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class MineWalletActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind(); unbind() treats null as already cleared.
   */
  private MineWalletActivity target;
  /**
   * These five fields hold only the views that got a click listener, so unbind() can detach them.
   * Views bound without a listener are not kept here.
   */
  private View ivBackView;
  private View tvPayView;
  private View tvFirView;
  private View tvSecView;
  private View etThirdView;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found first as a plain View and then cast, because the same reference is
    // needed both for the field and for attaching the listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind() removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked();
      }
    });
    // These four text views have no listener, so they are found and cast in one call and nothing
    // is kept for unbind().
    target.tvMoneyAll = ViewFinder.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    target.tvMoneyUsed = ViewFinder.findRequiredViewAsType(source, R.id.tv_money_used, "field 'tvMoneyUsed'", TextView.class);
    target.tvMoneyBalance = ViewFinder.findRequiredViewAsType(source, R.id.tv_money_balance, "field 'tvMoneyBalance'", TextView.class);
    target.tvGoldNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // tvPay, tvFir, tvSec and etThird all call the same onViewClicked(View), so the activity must
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_num_fir, "field 'tvFir' and method 'onViewClicked'");
    target.tvFir = ViewFinder.castView(view, R.id.tv_num_fir, "field 'tvFir'", TextView.class);
    tvFirView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_num_sec, "field 'tvSec' and method 'onViewClicked'");
    target.tvSec = ViewFinder.castView(view, R.id.tv_num_sec, "field 'tvSec'", TextView.class);
    tvSecView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The third amount is an EditText, but it is wired to the same click handler as the two
    // TextView amounts.
    view = ViewFinder.findRequiredView(source, R.id.et_num_third, "field 'etThird' and method 'onViewClicked'");
    target.etThird = ViewFinder.castView(view, R.id.et_num_third, "field 'etThird'", EditText.class);
    etThirdView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The web view is bound last and gets no click handling.
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so its view fields can still be
    // nulled below.
    MineWalletActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMoneyAll = null;
    target.tvMoneyUsed = null;
    target.tvMoneyBalance = null;
    target.tvGoldNum = null;
    target.tvPay = null;
    target.tvFir = null;
    target.tvSec = null;
    target.etThird = null;
    target.mWeb = null;

    // Removing each listener drops the captured target reference, so a view that outlives the
    // activity does not keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvFirView.setOnClickListener(null);
    tvFirView = null;
    tvSecView.setOnClickListener(null);
    tvSecView = null;
    etThirdView.setOnClickListener(null);
    etThirdView = null;
  }
}

/*
 * Binds the payment screen's views into PaymentActivity's fields and routes taps on the back icon
 * and the three payment options to the activity's onViewClicked. The constructor does every lookup
 * and listener setup at once. unbind reverses both, nulling the seven fields and detaching the
 * four listeners. A second unbind throws, so it must be called only once per binding.
 */
package com.syretro.student_service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated unbind fail.
   */
  private PaymentActivity target;

  /**
   * The four clickable views are kept here so their listeners can be removed after the activity's
   * fields are cleared.
   */
  private View ivBackView;
  private View unionpayView;
  private View alipayView;
  private View wechatView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity activity) {
    // Looks views up from the window's decor view, so the activity's content must be set before
    // this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast into the field and kept locally, so the listener below is
    // attached to the same object the field holds.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each of the four listeners forwards to the single onViewClicked, which tells the sources
    // apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fee, order number and web view are only displayed or driven, so they get a field but no
    // listener.
    target.tvPaytid = ViewFinder.findRequiredViewAsType(source, R.id.tv_paytid, "field 'tvPaytid'", TextView.class);
    target.tvFee = ViewFinder.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_unionpay, "field 'tvUnionpay' and method 'onViewClicked'");
    target.tvUnionpay = ViewFinder.castView(view, R.id.tv_unionpay, "field 'tvUnionpay'", TextView.class);
    unionpayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = ViewFinder.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    alipayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = ViewFinder.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A binding that was already unbound throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPaytid = null;
    target.tvFee = null;
    target.tvUnionpay = null;
    target.tvAlipay = null;
    target.tvWechat = null;
    target.mWeb = null;

    // Listeners are removed through this class's own references, since the activity's fields were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    unionpayView.setOnClickListener(null);
    unionpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}

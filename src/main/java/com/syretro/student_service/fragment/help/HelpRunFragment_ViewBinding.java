/*
 * Wires the views of a HelpRunFragment's layout into the fragment's fields and routes clicks on
 * six of them to the fragment's one onViewClicked method. The constructor looks up each view id
 * under source, casts it and stores it on target. For each clickable view it also keeps the view
 * in a private field so that unbind can detach the listener later. unbind reverses all of this
 * once: it nulls every bound field on the fragment, removes the six listeners and drops its own
 * references, and a second call throws IllegalStateException because target is already null.
 */
package com.syretro.student_service.fragment.help;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class HelpRunFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and nulled by unbind, which uses that null to
   * detect a repeated unbind.
   */
  private HelpRunFragment target;

  /**
   * These six fields hold the views that were given click listeners, so unbind can clear those
   * listeners; views bound without a listener need no record here.
   */
  private View pickupTimeView;
  private View buyTimeView;
  private View payView;
  private View deliveryAddressView;
  private View pickupAddressView;
  private View buyAddressView;

  /**
   * Must run on the UI thread; source is the root searched for every id, so the layout it holds
   * must contain all ids used below.
   */
  @UiThread
  public HelpRunFragment_ViewBinding(final HelpRunFragment target, View source) {
    this.target = target;

    // Reused temporary holding each clickable view between its lookup, its cast into the fragment
    // field and its listener registration.
    View view;
    target.gvFirst = ViewFinder.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", CustomGridView.class);
    target.etCell = ViewFinder.findRequiredViewAsType(source, R.id.et_cell, "field 'etCell'", EditText.class);
    target.tvCellChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_cell_change, "field 'tvCellChange'", TextView.class);
    target.etDeliveryAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_delivery_address, "field 'etDeliveryAddress'", TextView.class);
    target.tvDeliveryAddressChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_delivery_address_change, "field 'tvDeliveryAddressChange'", TextView.class);
    target.etPickup = ViewFinder.findRequiredViewAsType(source, R.id.et_pickup, "field 'etPickup'", EditText.class);
    target.tvPickupChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_pickup_change, "field 'tvPickupChange'", TextView.class);
    target.etPickupAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_pickup_address, "field 'etPickupAddress'", TextView.class);
    target.tvPickupAddressChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_pickup_address_change, "field 'tvPickupAddressChange'", TextView.class);
    target.etDescribeRun = ViewFinder.findRequiredViewAsType(source, R.id.et_describe_run, "field 'etDescribeRun'", EditText.class);
    // Clickable views are first found untyped so the same View object can be cast into the field,
    // saved for unbind and given a listener; the string names both the field and the handler it
    // feeds.
    view = ViewFinder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime' and method 'onViewClicked'");
    target.tvPickupTime = ViewFinder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'", TextView.class);
    pickupTimeView = view;
    // Every listener in this constructor forwards the clicked view to the same onViewClicked, so
    // that method has to tell the six sources apart from the View it receives.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeRun = ViewFinder.findRequiredViewAsType(source, R.id.type_run, "field 'typeRun'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime' and method 'onViewClicked'");
    target.tvBuyTime = ViewFinder.castView(view, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    buyTimeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvBuyAddressChange = ViewFinder.findRequiredViewAsType(source, R.id.tv_buy_address_change, "field 'tvBuyAddressChange'", TextView.class);
    target.etDescribeBuy = ViewFinder.findRequiredViewAsType(source, R.id.et_describe_buy, "field 'etDescribeBuy'", EditText.class);
    target.etPriceBuy = ViewFinder.findRequiredViewAsType(source, R.id.et_price_buy, "field 'etPriceBuy'", EditText.class);
    target.typeBuy = ViewFinder.findRequiredViewAsType(source, R.id.type_buy, "field 'typeBuy'", LinearLayout.class);
    target.etNote = ViewFinder.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etReward = ViewFinder.findRequiredViewAsType(source, R.id.et_reward, "field 'etReward'", EditText.class);
    target.etMoney = ViewFinder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names tv7 and tv8 differ from their layout ids textView7 and textView8, so
    // renaming either side needs the matching change here.
    target.tv7 = ViewFinder.findRequiredViewAsType(source, R.id.textView7, "field 'tv7'", TextView.class);
    target.tv8 = ViewFinder.findRequiredViewAsType(source, R.id.textView8, "field 'tv8'", TextView.class);
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    // Whole address rows, not only their text views, take the click, so tapping anywhere in the
    // row reaches onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress' and method 'onViewClicked'");
    target.llDeliveryAddress = ViewFinder.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    deliveryAddressView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_pickup_address, "field 'llPickupAddress' and method 'onViewClicked'");
    target.llPickupAddress = ViewFinder.castView(view, R.id.ll_pickup_address, "field 'llPickupAddress'", LinearLayout.class);
    pickupAddressView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_buy_address, "field 'llBuyAddress' and method 'onViewClicked'");
    target.llBuyAddress = ViewFinder.castView(view, R.id.ll_buy_address, "field 'llBuyAddress'", LinearLayout.class);
    buyAddressView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup; because every lookup above runs in order, a failure in any earlier one
    // leaves this field unset.
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // nulled on the next lines.
    HelpRunFragment target = this.target;
    // Guard making unbind single-use: a second call finds target already null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment holding its old views after unbind; fragment code
    // running later must expect these fields to be null.
    target.gvFirst = null;
    target.etCell = null;
    target.tvCellChange = null;
    target.etDeliveryAddress = null;
    target.tvDeliveryAddressChange = null;
    target.etPickup = null;
    target.tvPickupChange = null;
    target.etPickupAddress = null;
    target.tvPickupAddressChange = null;
    target.etDescribeRun = null;
    target.tvPickupTime = null;
    target.typeRun = null;
    target.tvBuyTime = null;
    target.tvBuyAddress = null;
    target.tvBuyAddressChange = null;
    target.etDescribeBuy = null;
    target.etPriceBuy = null;
    target.typeBuy = null;
    target.etNote = null;
    target.etReward = null;
    target.etMoney = null;
    target.tvPay = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tvTime = null;
    target.llDeliveryAddress = null;
    target.llPickupAddress = null;
    target.llBuyAddress = null;
    target.mWeb = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment or calling onViewClicked after unbind; each view is then dropped from this binding.
    pickupTimeView.setOnClickListener(null);
    pickupTimeView = null;
    buyTimeView.setOnClickListener(null);
    buyTimeView = null;
    payView.setOnClickListener(null);
    payView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    pickupAddressView.setOnClickListener(null);
    pickupAddressView = null;
    buyAddressView.setOnClickListener(null);
    buyAddressView = null;
  }
}

/*
 * Connects ClubActDetailsActivity's bound fields to views found by id under a root view, and sends
 * taps on the back icon and the attend button to onViewClicked. The constructor must run before
 * the activity touches any of those fields; unbind undoes it by clearing every field and both
 * click listeners, and may be called only once.
 */
package com.syretro.student_service.activity.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CProgressBar;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubActDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as released.
   */
  private ClubActDetailsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvAttendView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  @UiThread
  public ClubActDetailsActivity_ViewBinding(ClubActDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubActDetailsActivity_ViewBinding(final ClubActDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required, and each is passed a label naming the field, and for clickable
    // views the method, it serves.
    View view;
    target.ivImg = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_img, "field 'ivImg'", ImageView.class);
    // The back icon is found as a plain View first so it can both be cast into its field and get
    // the click listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each tap is forwarded to onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_title, "field 'tvTitle'", TextView.class);
    target.tvDate = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_date, "field 'tvDate'", TextView.class);
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_address, "field 'tvAddress'", TextView.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_content, "field 'tvContent'", TextView.class);
    target.tvMember = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_member, "field 'tvMember'", TextView.class);
    target.cpbGirl = ViewFinder.findRequiredViewAsType(source, R.id.cpb_girl, "field 'cpbGirl'", CProgressBar.class);
    target.cbpAll = ViewFinder.findRequiredViewAsType(source, R.id.cbp_all, "field 'cbpAll'", CProgressBar.class);
    // The attend button follows the same pattern as the back icon.
    view = ViewFinder.findRequiredView(source, R.id.clubact_details_attend, "field 'tvAttend' and method 'onViewClicked'");
    target.tvAttend = ViewFinder.castView(view, R.id.clubact_details_attend, "field 'tvAttend'", TextView.class);
    tvAttendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJoin = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_join, "field 'tvJoin'", TextView.class);
    target.tvCharge = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_charge, "field 'tvCharge'", TextView.class);
    target.tvNumGirl = ViewFinder.findRequiredViewAsType(source, R.id.tv_num_girl, "field 'tvNumGirl'", TextView.class);
    target.tvNumAll = ViewFinder.findRequiredViewAsType(source, R.id.tv_num_all, "field 'tvNumAll'", TextView.class);
    target.tvAttendInfo = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_attend_info, "field 'tvAttendInfo'", TextView.class);
    target.tvState = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_state, "field 'tvState'", TextView.class);
    target.mWeb = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubActDetailsActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are released so the activity no longer holds the views after unbinding.
    target.ivImg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvMember = null;
    target.cpbGirl = null;
    target.cbpAll = null;
    target.tvAttend = null;
    target.tvJoin = null;
    target.tvCharge = null;
    target.tvNumGirl = null;
    target.tvNumAll = null;
    target.tvAttendInfo = null;
    target.tvState = null;
    target.mWeb = null;

    // Listeners are removed so the views stop calling into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAttendView.setOnClickListener(null);
    tvAttendView = null;
  }
}

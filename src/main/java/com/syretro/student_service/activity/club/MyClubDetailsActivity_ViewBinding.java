/*
 * Connects MyClubDetailsActivity to its layout. The constructor finds each bound view by id under
 * the source view, casts it to its field's type and stores it in the activity. It also gives the
 * back and exit views a ClickListener that forwards to onViewClicked. unbind reverses this by
 * nulling the activity's fields and clearing both click listeners, and it can run only once per
 * binding.
 */
package com.syretro.student_service.activity.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class MyClubDetailsActivity_ViewBinding implements Unbinder {
  private MyClubDetailsActivity target;

  private View backView;

  private View exitClubView;

  @UiThread
  public MyClubDetailsActivity_ViewBinding(MyClubDetailsActivity target) {
    // With only the activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClubDetailsActivity_ViewBinding(final MyClubDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = ViewFinder.findRequiredViewAsType(source, R.id.clubact_details_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.club_details_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = ViewFinder.findRequiredViewAsType(source, R.id.club_details_message, "field 'tvMessage'", TextView.class);
    target.tvCDR = ViewFinder.findRequiredViewAsType(source, R.id.club_details_CDR, "field 'tvCDR'", TextView.class);
    target.tvVCDR = ViewFinder.findRequiredViewAsType(source, R.id.club_details_vCDR, "field 'tvVCDR'", TextView.class);
    target.tvMember = ViewFinder.findRequiredViewAsType(source, R.id.club_details_member, "field 'tvMember'", TextView.class);
    // The back and exit views are kept in fields so unbind can later remove their listeners. The
    // description names both the field and the click method that need this view.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castRequiredView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_exit_club, "field 'ivExitClub' and method 'onViewClicked'");
    target.ivExitClub = ViewFinder.castRequiredView(view, R.id.iv_exit_club, "field 'ivExitClub'", ImageView.class);
    exitClubView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFeature = ViewFinder.findRequiredViewAsType(source, R.id.club_details_feature, "field 'tvFeature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClubDetailsActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvCDR = null;
    target.tvVCDR = null;
    target.tvMember = null;
    target.ivBack = null;
    target.ivExitClub = null;
    target.tvAddress = null;
    target.tvFeature = null;

    // Clearing the listeners releases the listener objects, which hold a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    exitClubView.setOnClickListener(null);
    exitClubView = null;
  }
}

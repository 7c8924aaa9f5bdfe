/*
 * Connects ClubDetailsActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks each view up by id, casts it to the field's type and stores it on
 * the target. The four clickable views also get a listener that forwards to onViewClicked, and
 * they are kept here so unbind can detach them. unbind clears all of it and may run only once per
 * binding.
 */
package com.syretro.student_service.activity.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.student_service.R;

/**
 * Binds ClubDetailsActivity's header, join and release buttons, tabs and pager, and routes the
 * four clickable views to onViewClicked.
 */
public class ClubDetailsActivity_ViewBinding implements Unbinder {
  private ClubDetailsActivity target;

  private View viewIvBack;

  private View viewLlClubInfo;

  private View viewTvJoinClub;

  private View viewTvReleaseDynamic;

  @UiThread
  public ClubDetailsActivity_ViewBinding(ClubDetailsActivity target) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubDetailsActivity_ViewBinding(final ClubDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and drops clicks on debounced
    // views until the main thread posts again. This comes on top of the ClickGuard check in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_club_info, "field 'llClubInfo' and method 'onViewClicked'");
    target.llClubInfo = Utils.castView(view, R.id.ll_club_info, "field 'llClubInfo'", LinearLayout.class);
    viewLlClubInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.ivClubImg = Utils.findRequiredViewAsType(source, R.id.iv_club_img, "field 'ivClubImg'", ImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvClubMessage = Utils.findRequiredViewAsType(source, R.id.tv_club_message, "field 'tvClubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_club, "field 'tvJoinClub' and method 'onViewClicked'");
    target.tvJoinClub = Utils.castView(view, R.id.tv_join_club, "field 'tvJoinClub'", TextView.class);
    viewTvJoinClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_dynamic, "field 'tvReleaseDynamic' and method 'onViewClicked'");
    target.tvReleaseDynamic = Utils.castView(view, R.id.tv_release_dynamic, "field 'tvReleaseDynamic'", TextView.class);
    viewTvReleaseDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpClubDetails = Utils.findRequiredViewAsType(source, R.id.vp_club_details, "field 'vpClubDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views once it is destroyed.
    target.ivBack = null;
    target.llClubInfo = null;
    target.ivClubImg = null;
    target.tvClubName = null;
    target.tvClubMessage = null;
    target.tvJoinClub = null;
    target.tvReleaseDynamic = null;
    target.tabLayout = null;
    target.vpClubDetails = null;

    // Listeners are removed from the kept views, since each listener holds the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlClubInfo.setOnClickListener(null);
    viewLlClubInfo = null;
    viewTvJoinClub.setOnClickListener(null);
    viewTvJoinClub = null;
    viewTvReleaseDynamic.setOnClickListener(null);
    viewTvReleaseDynamic = null;
  }
}

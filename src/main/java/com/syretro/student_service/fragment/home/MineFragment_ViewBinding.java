/*
 * Connects MineFragment to its layout. The constructor looks up each view by id, stores it in the
 * fragment's fields, and attaches click listeners on the settings, club and store views that
 * forward to onViewClicked. unbind reverses this, clearing the fields and removing the listeners,
 * and may run only once per binding.
 */
package com.syretro.student_service.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.CustomGridView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MineFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlMySettingView;
  private View llMyClubView;
  private View llMyStoreView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvNickname = ViewFinder.findViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.imgLv = ViewFinder.findViewAsType(source, R.id.img_lv, "field 'imgLv'", ImageView.class);
    target.tvXyCzb = ViewFinder.findViewAsType(source, R.id.tv_xy_czb, "field 'tvXyCzb'", TextView.class);
    target.tvCzb = ViewFinder.findViewAsType(source, R.id.tv_czb, "field 'tvCzb'", TextView.class);
    target.tvLv = ViewFinder.findViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.tvSchool = ViewFinder.findViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvApprove = ViewFinder.findViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    target.imgRightArrow = ViewFinder.findViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    target.imgHead = ViewFinder.findViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    // The view is looked up once and used both for the field cast and for the listener; the
    // description string names the field and method it serves.
    view = ViewFinder.findView(source, R.id.rl_my_setting, "field 'rlMySetting' and method 'onViewClicked'");
    target.rlMySetting = ViewFinder.castView(view, R.id.rl_my_setting, "field 'rlMySetting'", RelativeLayout.class);
    rlMySettingView = view;
    // The listener passes on the clicked view, so onViewClicked tells the three apart by id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.ll_my_club, "field 'llMyClub' and method 'onViewClicked'");
    target.llMyClub = ViewFinder.castView(view, R.id.ll_my_club, "field 'llMyClub'", LinearLayout.class);
    llMyClubView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.ll_my_store, "field 'llMyStore' and method 'onViewClicked'");
    target.llMyStore = ViewFinder.castView(view, R.id.ll_my_store, "field 'llMyStore'", LinearLayout.class);
    llMyStoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gvGrid = ViewFinder.findViewAsType(source, R.id.gv_grid, "field 'gvGrid'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.imgLv = null;
    target.tvXyCzb = null;
    target.tvCzb = null;
    target.tvLv = null;
    target.tvSchool = null;
    target.tvApprove = null;
    target.imgRightArrow = null;
    target.imgHead = null;
    target.rlMySetting = null;
    target.llMyClub = null;
    target.llMyStore = null;
    target.gvGrid = null;

    // Removing the listeners stops these views from holding the fragment through the captured
    // target.
    rlMySettingView.setOnClickListener(null);
    rlMySettingView = null;
    llMyClubView.setOnClickListener(null);
    llMyClubView = null;
    llMyStoreView.setOnClickListener(null);
    llMyStoreView = null;
  }
}

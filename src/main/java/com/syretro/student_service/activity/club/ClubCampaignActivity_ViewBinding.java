/*
 * Connects ClubCampaignActivity's annotated fields to the views in its layout and routes
 * back-button clicks to onViewClicked. unbind undoes both, and it can run only once.
 */
package com.syretro.student_service.activity.club;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubCampaignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already undone.
   */
  private ClubCampaignActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewIvBacks;

  @UiThread
  public ClubCampaignActivity_ViewBinding(ClubCampaignActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubCampaignActivity_ViewBinding(final ClubCampaignActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_backs, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_backs, "field 'ivBack'", ImageView.class);
    viewIvBacks = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvCampaign = ViewFinder.findRequiredViewAsType(source, R.id.rv_my_campaign, "field 'rvCampaign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubCampaignActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.rvCampaign = null;

    viewIvBacks.setOnClickListener(null);
    viewIvBacks = null;
  }
}

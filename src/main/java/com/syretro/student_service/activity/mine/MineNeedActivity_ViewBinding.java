/*
 * Binds the request-list activity's tab containers, labels and content frame from its layout. It
 * routes the back icon to onClicked, and both tabs plus the complain label to onViewClicked with
 * the clicked view. Views with listeners are kept in this object's fields so that unbind can
 * detach them after nulling the activity's fields; unbind may run only once.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineNeedActivity_ViewBinding implements Unbinder {
  private MineNeedActivity target;

  private View ivBackView;

  private View llMyReleaseView;

  private View llMyClaimView;

  /**
   * The complain label has a listener but no field on the activity, so this stored view is the
   * only reference to it and unbind clears its listener without touching the target.
   */
  private View tvComplainView;

  @UiThread
  public MineNeedActivity_ViewBinding(MineNeedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNeedActivity_ViewBinding(final MineNeedActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_my_release, "field 'llMyRelease' and method 'onViewClicked'");
    target.llMyRelease = ViewFinder.castView(view, R.id.ll_my_release, "field 'llMyRelease'", LinearLayout.class);
    llMyReleaseView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imageView7, both labels and the content frame are display-only: typed into the target's
    // fields with no listener and no stored copy.
    target.imageView7 = ViewFinder.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_my_claim, "field 'llMyClaim' and method 'onViewClicked'");
    target.llMyClaim = ViewFinder.castView(view, R.id.ll_my_claim, "field 'llMyClaim'", LinearLayout.class);
    llMyClaimView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRelease = ViewFinder.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvClaim = ViewFinder.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
    target.flContent = ViewFinder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The description names only the method because no field receives this view.
    view = ViewFinder.findRequiredView(source, R.id.tv_complain, "method 'onViewClicked'");
    tvComplainView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is nulled;
    // a second call finds null and throws.
    MineNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llMyRelease = null;
    target.imageView7 = null;
    target.llMyClaim = null;
    target.tvRelease = null;
    target.tvClaim = null;
    target.flContent = null;

    // Each anonymous listener captures target, so removing them drops the views' references to the
    // activity; the stored views are then released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMyReleaseView.setOnClickListener(null);
    llMyReleaseView = null;
    llMyClaimView.setOnClickListener(null);
    llMyClaimView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
  }
}

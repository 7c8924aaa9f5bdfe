/*
 * Attaches a MineShareActivity's back icon and share text to its fields and sends clicks on both
 * to its onViewClicked. The constructor finds each view by id under a root, casts it, stores it on
 * the target and on this binding, and sets a listener. unbind clears the target's two fields, then
 * removes both listeners, and throws if called again.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineShareActivity_ViewBinding implements Unbinder {
  private MineShareActivity target;

  private View viewIvBack;

  private View viewTvShare;

  @UiThread
  public MineShareActivity_ViewBinding(MineShareActivity target) {
    // The decor view serves as the root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShareActivity_ViewBinding(final MineShareActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method; the view is cast to ImageView, stored on the
    // target and on this binding, then given a listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = ViewFinder.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShareActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvShare = null;

    // Listeners are removed through this binding's own references, since the target's fields were
    // nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}

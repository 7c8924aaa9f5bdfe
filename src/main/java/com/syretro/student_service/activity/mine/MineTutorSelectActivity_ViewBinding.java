/*
 * Connects a MineTutorSelectActivity to its layout. It finds the back arrow, the title and the
 * RecyclerView in the source view, stores them in the activity's fields, and routes back-arrow
 * clicks to OnClicked(view). unbind() clears those fields and the listener, and it can run only
 * once.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineTutorSelectActivity_ViewBinding implements Unbinder {
  private MineTutorSelectActivity target;

  private View viewIvBack;

  @UiThread
  public MineTutorSelectActivity_ViewBinding(MineTutorSelectActivity target) {
    // Searches the window's decor view, so all three ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTutorSelectActivity_ViewBinding(final MineTutorSelectActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that OnClicked() can switch on its id.
        target.OnClicked(p0);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_tutor_select, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTutorSelectActivity target = this.target;
    // Target is nulled before the fields, so a second call fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    // The retained view is used here because target.ivBack was already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

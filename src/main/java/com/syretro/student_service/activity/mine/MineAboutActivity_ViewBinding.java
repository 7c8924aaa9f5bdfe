/*
 * Wires the about screen's views into the fields of a MineAboutActivity and sends clicks on the
 * back image to its onViewClicked handler. The one-argument constructor searches from the window's
 * decor view, and the two-argument constructor does the lookups. Later, unbind clears every field
 * it assigned and detaches the listener, and it may run only once per binding.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineAboutActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, and that null marks the binding
   * as cleared.
   */
  private MineAboutActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public MineAboutActivity_ViewBinding(MineAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the ivBack field and the click source, so it is looked up once
    // and then cast, rather than searched for twice.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only looked up and cast to their expected types; none of them gets a
    // listener here.
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.textView9 = ViewFinder.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.header = ViewFinder.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.imageView2 = ViewFinder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView7 = ViewFinder.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView10 = ViewFinder.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.textView4 = ViewFinder.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = ViewFinder.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = ViewFinder.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView8 = ViewFinder.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutActivity target = this.target;
    // A second unbind call stops here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.textView9 = null;
    target.header = null;
    target.imageView2 = null;
    target.textView7 = null;
    target.textView10 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView8 = null;

    // Detaching the listener drops the anonymous ClickListener, which holds a reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

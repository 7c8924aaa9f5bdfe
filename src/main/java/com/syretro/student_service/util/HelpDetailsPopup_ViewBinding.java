/*
 * Fills the popup's eleven rows of title, content and container fields from a given view tree, and
 * clears them again in unbind. There is no click wiring, so binding is only lookups and casts and
 * unbinding only nulls fields. The popup reaches this class through ButterKnife.bind(this,
 * contentView) right after inflating its layout. Its own arrays then copy these field values, so
 * binding has to happen before the arrays are built.
 */
package com.syretro.student_service.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class HelpDetailsPopup_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private HelpDetailsPopup target;

  /**
   * Only the explicit source form exists; the views come from the layout the popup inflated,
   * passed in as source.
   */
  @UiThread
  public HelpDetailsPopup_ViewBinding(HelpDetailsPopup target, View source) {
    this.target = target;

    // Each row takes three lookups in the order title, content, container; the ids follow
    // tv_title_n, tv_content_n and ll_n for n from 1 to 11.
    target.tvTitle1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvContent1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    // This container is the view that setLineVisibility shows or hides for the row.
    target.ll1 = ViewFinder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvTitle2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.ll2 = ViewFinder.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.tvTitle3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvContent3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
    target.ll3 = ViewFinder.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.tvTitle4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tvTitle4'", TextView.class);
    target.tvContent4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvContent4'", TextView.class);
    target.ll4 = ViewFinder.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.tvTitle5 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_5, "field 'tvTitle5'", TextView.class);
    target.tvContent5 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_5, "field 'tvContent5'", TextView.class);
    target.ll5 = ViewFinder.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
    target.tvTitle6 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_6, "field 'tvTitle6'", TextView.class);
    target.tvContent6 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_6, "field 'tvContent6'", TextView.class);
    target.ll6 = ViewFinder.findRequiredViewAsType(source, R.id.ll_6, "field 'll6'", LinearLayout.class);
    target.tvTitle7 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_7, "field 'tvTitle7'", TextView.class);
    target.tvContent7 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_7, "field 'tvContent7'", TextView.class);
    target.ll7 = ViewFinder.findRequiredViewAsType(source, R.id.ll_7, "field 'll7'", LinearLayout.class);
    target.tvTitle8 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_8, "field 'tvTitle8'", TextView.class);
    target.tvContent8 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_8, "field 'tvContent8'", TextView.class);
    target.ll8 = ViewFinder.findRequiredViewAsType(source, R.id.ll_8, "field 'll8'", LinearLayout.class);
    target.tvTitle9 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_9, "field 'tvTitle9'", TextView.class);
    target.tvContent9 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_9, "field 'tvContent9'", TextView.class);
    target.ll9 = ViewFinder.findRequiredViewAsType(source, R.id.ll_9, "field 'll9'", LinearLayout.class);
    target.tvTitle10 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_10, "field 'tvTitle10'", TextView.class);
    target.tvContent10 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_10, "field 'tvContent10'", TextView.class);
    target.ll10 = ViewFinder.findRequiredViewAsType(source, R.id.ll_10, "field 'll10'", LinearLayout.class);
    // Row 11 is the last, matching the eleven slots in each of the popup's arrays.
    target.tvTitle11 = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_11, "field 'tvTitle11'", TextView.class);
    target.tvContent11 = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_11, "field 'tvContent11'", TextView.class);
    target.ll11 = ViewFinder.findRequiredViewAsType(source, R.id.ll_11, "field 'll11'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailsPopup target = this.target;
    // A second call finds target already null and throws, so the cleanup below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, in the same row order as the lookups; there are no listeners to
    // detach.
    target.tvTitle1 = null;
    target.tvContent1 = null;
    target.ll1 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
    target.ll2 = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.ll3 = null;
    target.tvTitle4 = null;
    target.tvContent4 = null;
    target.ll4 = null;
    target.tvTitle5 = null;
    target.tvContent5 = null;
    target.ll5 = null;
    target.tvTitle6 = null;
    target.tvContent6 = null;
    target.ll6 = null;
    target.tvTitle7 = null;
    target.tvContent7 = null;
    target.ll7 = null;
    target.tvTitle8 = null;
    target.tvContent8 = null;
    target.ll8 = null;
    target.tvTitle9 = null;
    target.tvContent9 = null;
    target.ll9 = null;
    target.tvTitle10 = null;
    target.tvContent10 = null;
    target.ll10 = null;
    target.tvTitle11 = null;
    target.tvContent11 = null;
    // After this the popup's fields are null, but its arrays still hold the views they copied
    // during binding.
    target.ll11 = null;
  }
}

/*
 * Connects MineHonorActivity's view fields and click handlers to the inflated layout. The
 * constructor finds each required view by id under source, casts it to the field's type and stores
 * it on the target. The back button goes to onClicked, and both "more" rows go to onViewClicked
 * with the clicked view, so the handler can switch on its id. unbind undoes this: it nulls every
 * field, detaches the three click listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.materialspinner.MaterialSpinner;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineHonorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MineHonorActivity target;

  /**
   * The three views given click listeners, kept so unbind can remove those listeners.
   */
  private View ivBackView;
  private View allMoreView;
  private View dayMoreView;

  @UiThread
  public MineHonorActivity_ViewBinding(MineHonorActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHonorActivity_ViewBinding(final MineHonorActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked();
      }
    });
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvObtainNow = ViewFinder.findRequiredViewAsType(source, R.id.tv_obtain_now, "field 'tvObtainNow'", TextView.class);
    target.tvObtainAll = ViewFinder.findRequiredViewAsType(source, R.id.tv_obtain_all, "field 'tvObtainAll'", TextView.class);
    target.lineChart = ViewFinder.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.msSpinnerAll = ViewFinder.findRequiredViewAsType(source, R.id.ms_spinner_all, "field 'msSpinnerAll'", MaterialSpinner.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_all_more, "field 'llAllMore' and method 'onViewClicked'");
    target.llAllMore = ViewFinder.castView(view, R.id.ll_all_more, "field 'llAllMore'", LinearLayout.class);
    allMoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so onViewClicked can tell the two "more" rows apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.rvAllTop = ViewFinder.findRequiredViewAsType(source, R.id.rv_czb_all_top, "field 'rvAllTop'", RecyclerView.class);
    target.msSpinnerDay = ViewFinder.findRequiredViewAsType(source, R.id.ms_spinner_day, "field 'msSpinnerDay'", MaterialSpinner.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_day_more, "field 'llDayMore' and method 'onViewClicked'");
    target.llDayMore = ViewFinder.castView(view, R.id.ll_day_more, "field 'llDayMore'", LinearLayout.class);
    dayMoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDayTop = ViewFinder.findRequiredViewAsType(source, R.id.rv_czb_day_top, "field 'rvDayTop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivImage = null;
    target.tvNick = null;
    target.tvObtainNow = null;
    target.tvObtainAll = null;
    target.lineChart = null;
    target.msSpinnerAll = null;
    target.llAllMore = null;
    target.rvAllTop = null;
    target.msSpinnerDay = null;
    target.llDayMore = null;
    target.rvDayTop = null;

    // Clearing the listeners drops each anonymous ClickListener, which holds the target it
    // captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    allMoreView.setOnClickListener(null);
    allMoreView = null;
    dayMoreView.setOnClickListener(null);
    dayMoreView = null;
  }
}

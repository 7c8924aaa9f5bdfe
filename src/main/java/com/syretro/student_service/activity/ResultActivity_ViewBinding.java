/*
 * Binds ResultActivity's fields to views found under a source view and attaches click listeners
 * that forward to onViewClicked. Seven labels are bound both as fields and as click sources, and
 * six row layouts only as fields. The back icon is bound only as a click source, with no field on
 * the activity. The constructor sets everything up in one pass; unbind nulls the activity's
 * fields, detaches the eight listeners and may be called only once.
 */
package com.syretro.student_service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Each of these eight View references exists so unbind can remove the listener set on it; the
   * activity keeps its own typed fields separately.
   */
  private View tvGradeView;

  private View tvSimulateView;

  private View tvVisitView;

  private View tvPluralizeView;

  private View tvCasualView;

  private View tvInternshipView;

  private View tvEmploymentView;

  private View ivBackView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Searching from the decor view lets the one-argument form work once the activity's content
    // view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View, so one reference can be cast into the field, stored for unbind
    // and given the listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = ViewFinder.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    tvGradeView = view;
    // Every listener calls the same onViewClicked with the clicked view, which leaves the dispatch
    // by id to the activity.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_simulate, "field 'tvSimulate' and method 'onViewClicked'");
    target.tvSimulate = ViewFinder.castView(view, R.id.tv_simulate, "field 'tvSimulate'", TextView.class);
    tvSimulateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Row layouts get no listener, so no View is stored for them here and unbind only clears their
    // activity fields.
    target.llSimulate = ViewFinder.findRequiredViewAsType(source, R.id.ll_simulate, "field 'llSimulate'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit' and method 'onViewClicked'");
    target.tvVisit = ViewFinder.castView(view, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    tvVisitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llVisit = ViewFinder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_pluralize, "field 'tvPluralize' and method 'onViewClicked'");
    target.tvPluralize = ViewFinder.castView(view, R.id.tv_pluralize, "field 'tvPluralize'", TextView.class);
    tvPluralizeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPluralize = ViewFinder.findRequiredViewAsType(source, R.id.ll_pluralize, "field 'llPluralize'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_casual, "field 'tvCasual' and method 'onViewClicked'");
    target.tvCasual = ViewFinder.castView(view, R.id.tv_casual, "field 'tvCasual'", TextView.class);
    tvCasualView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llCasual = ViewFinder.findRequiredViewAsType(source, R.id.ll_casual, "field 'llCasual'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_internship, "field 'tvInternship' and method 'onViewClicked'");
    target.tvInternship = ViewFinder.castView(view, R.id.tv_internship, "field 'tvInternship'", TextView.class);
    tvInternshipView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llInternship = ViewFinder.findRequiredViewAsType(source, R.id.ll_internship, "field 'llInternship'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_employment, "field 'tvEmployment' and method 'onViewClicked'");
    target.tvEmployment = ViewFinder.castView(view, R.id.tv_employment, "field 'tvEmployment'", TextView.class);
    tvEmploymentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llEmployment = ViewFinder.findRequiredViewAsType(source, R.id.ll_employment, "field 'llEmployment'", LinearLayout.class);
    // The back icon is looked up only for its click; the activity has no field for it, which is
    // why unbind nulls no field for iv_back.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the IllegalStateException above rather
    // than using views already set to null.
    this.target = null;

    // Thirteen activity fields are cleared here, matching the thirteen field assignments in the
    // constructor.
    target.tvGrade = null;
    target.tvSimulate = null;
    target.llSimulate = null;
    target.tvVisit = null;
    target.llVisit = null;
    target.tvPluralize = null;
    target.llPluralize = null;
    target.tvCasual = null;
    target.llCasual = null;
    target.tvInternship = null;
    target.llInternship = null;
    target.tvEmployment = null;
    target.llEmployment = null;

    // Each listener is removed before its reference is dropped; all eight references are set in
    // the constructor, so no null check is made.
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    tvSimulateView.setOnClickListener(null);
    tvSimulateView = null;
    tvVisitView.setOnClickListener(null);
    tvVisitView = null;
    tvPluralizeView.setOnClickListener(null);
    tvPluralizeView = null;
    tvCasualView.setOnClickListener(null);
    tvCasualView = null;
    tvInternshipView.setOnClickListener(null);
    tvInternshipView = null;
    tvEmploymentView.setOnClickListener(null);
    tvEmploymentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

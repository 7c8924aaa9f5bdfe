/*
 * Binds the views of a ReleaseEventActivity layout into the activity's fields, wires seven
 * clickable views to its single onViewClicked handler, and undoes all of this in unbind. The
 * constructor looks up each id under the source view and stores the result in the matching target
 * field. For each clickable view it also keeps the view in a private field here, so unbind can
 * clear that view's listener after the target's fields are set to null. The views must already be
 * in the hierarchy when this is built. unbind may be called only once.
 */
package com.syretro.student_service.activity.club;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ReleaseEventActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ReleaseEventActivity target;
    /**
     * These seven fields each hold a clickable view so unbind can detach its listener. They are
     * separate from the target's fields because unbind nulls those first.
     */
    private View ivBackView;
    private View ivLocalView;
    private View ivHomeAddView;
    private View ivDetailsAddView;
    private View tvReleaseView;
    private View llStartTimeView;
    private View llEndTimeView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * view tree.
     */
    @UiThread
    public ReleaseEventActivity_ViewBinding(ReleaseEventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views that only show or hold data go through findRequiredViewAsType in one step. Clickable
     * views are fetched as a plain View, cast for the field, kept here and given a listener.
     */
    @UiThread
    public ReleaseEventActivity_ViewBinding(final ReleaseEventActivity target, View source) {
        this.target = target;

        // This variable is reused for each clickable view. Each one must be copied into its own
        // field before the variable is reassigned, or unbind loses the reference.
        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // All seven listeners call the same target.onViewClicked with the clicked view, so the
        // activity has to tell them apart by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields such as etTitle only get assigned; they get no listener and no copy kept here.
        target.etTitle = ViewFinder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_local, "field 'ivLocal' and method 'onViewClicked'");
        target.ivLocal = ViewFinder.castView(view, R.id.iv_local, "field 'ivLocal'", ImageView.class);
        ivLocalView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rbJoinSegment = ViewFinder.findRequiredViewAsType(source, R.id.rb_join_segment, "field 'rbJoinSegment'", RadioButton.class);
        target.rbJoinAll = ViewFinder.findRequiredViewAsType(source, R.id.rb_join_all, "field 'rbJoinAll'", RadioButton.class);
        target.groupJoin = ViewFinder.findRequiredViewAsType(source, R.id.group_join, "field 'groupJoin'", RadioGroup.class);
        target.etSum = ViewFinder.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
        target.rbUnFree = ViewFinder.findRequiredViewAsType(source, R.id.rb_un_free, "field 'rbUnFree'", RadioButton.class);
        target.rbFree = ViewFinder.findRequiredViewAsType(source, R.id.rb_free, "field 'rbFree'", RadioButton.class);
        target.groupFree = ViewFinder.findRequiredViewAsType(source, R.id.group_free, "field 'groupFree'", RadioGroup.class);
        target.tvHomeNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_home_num, "field 'tvHomeNum'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_home_add, "field 'ivHomeAdd' and method 'onViewClicked'");
        target.ivHomeAdd = ViewFinder.castView(view, R.id.iv_home_add, "field 'ivHomeAdd'", ImageView.class);
        ivHomeAddView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAddHomeImg = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_home_img, "field 'ivAddHomeImg'", ImageView.class);
        target.tvDetailsNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_details_num, "field 'tvDetailsNum'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_details_add, "field 'ivDetailsAdd' and method 'onViewClicked'");
        target.ivDetailsAdd = ViewFinder.castView(view, R.id.iv_details_add, "field 'ivDetailsAdd'", ImageView.class);
        ivDetailsAddView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAddDetailsImg = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_details_img, "field 'ivAddDetailsImg'", ImageView.class);
        target.etDesc = ViewFinder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
        target.tvRelease = ViewFinder.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        tvReleaseView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The start and end time rows are LinearLayouts with the listener, so a click anywhere on
        // the row reaches onViewClicked, not just a click on tvStartTime or tvEndTime.
        view = ViewFinder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = ViewFinder.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        llStartTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = ViewFinder.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        llEndTimeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStartTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    }

    /**
     * this.target is cleared before anything else, so a second call throws IllegalStateException
     * instead of dereferencing listener fields that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReleaseEventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields no longer point at the views once the binding ends.
        target.ivBack = null;
        target.etTitle = null;
        target.etAddress = null;
        target.ivLocal = null;
        target.rbJoinSegment = null;
        target.rbJoinAll = null;
        target.groupJoin = null;
        target.etSum = null;
        target.rbUnFree = null;
        target.rbFree = null;
        target.groupFree = null;
        target.tvHomeNum = null;
        target.ivHomeAdd = null;
        target.ivAddHomeImg = null;
        target.tvDetailsNum = null;
        target.ivDetailsAdd = null;
        target.ivAddDetailsImg = null;
        target.etDesc = null;
        target.tvRelease = null;
        target.llStartTime = null;
        target.llEndTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;

        // Each listener captures target and would keep calling onViewClicked, so the listeners are
        // removed before the view references are dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivLocalView.setOnClickListener(null);
        ivLocalView = null;
        ivHomeAddView.setOnClickListener(null);
        ivHomeAddView = null;
        ivDetailsAddView.setOnClickListener(null);
        ivDetailsAddView = null;
        tvReleaseView.setOnClickListener(null);
        tvReleaseView = null;
        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
    }
}

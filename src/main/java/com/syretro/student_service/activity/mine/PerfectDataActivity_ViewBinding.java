/*
 * Binds the profile-editing activity's views and click handlers from a view hierarchy into the
 * activity's fields, and undoes that binding on request. The full constructor runs every lookup
 * against the given source view and writes each result into a field of the target. For seven of
 * those views it also installs a click listener that forwards to the target's handler methods.
 * Those seven views are kept in this object's own fields so unbind can detach their listeners
 * after clearing the target's fields. unbind works once per instance; a second call finds target
 * already null and throws.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PerfectDataActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value is how unbind detects a
     * repeated call.
     */
    private PerfectDataActivity target;

    /**
     * References to the clickable views, held apart from the target's fields so their listeners
     * can still be removed in unbind after those fields are nulled.
     */
    private View viewIvBack;
    private View viewLlImage;
    private View viewLlBirth;
    private View viewLlSchool;
    private View viewLlApprove;
    private View viewLlHobby;
    private View viewTvSubmit;

    /**
     * Convenience form that runs every lookup against the activity's window decor view, so the
     * search covers the activity's whole window content.
     */
    @UiThread
    public PerfectDataActivity_ViewBinding(PerfectDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs the lookups in a fixed order, reusing the local view for each clickable view: it is
     * fetched untyped, cast into the target field, stored here, then given its listener. The
     * annotation marks this for the UI thread.
     */
    @UiThread
    public PerfectDataActivity_ViewBinding(final PerfectDataActivity target, View source) {
        this.target = target;

        View view;
        // The description string passed with the id names both the field and the handler method
        // this view serves.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The back icon forwards to onClicked() with no argument, while every other listener here
        // passes the clicked view to onViewClicked so the target can tell the rows apart by id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
        // Views without a click handler are fetched and typed in one call and are not remembered
        // here, so unbind only nulls their target fields.
        target.tvSave = ViewFinder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
        target.llImage = ViewFinder.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
        viewLlImage = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
        target.llNick = ViewFinder.findRequiredViewAsType(source, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.llName = ViewFinder.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.rbBoy = ViewFinder.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
        target.rbGirl = ViewFinder.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
        target.groupSex = ViewFinder.findRequiredViewAsType(source, R.id.group_sex, "field 'groupSex'", RadioGroup.class);
        target.llSex = ViewFinder.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.tvBirth = ViewFinder.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
        target.llBirth = ViewFinder.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
        viewLlBirth = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSchool = ViewFinder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
        target.llSchool = ViewFinder.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
        viewLlSchool = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDormitory = ViewFinder.findRequiredViewAsType(source, R.id.tv_dormitory, "field 'tvDormitory'", EditText.class);
        target.llDormitory = ViewFinder.findRequiredViewAsType(source, R.id.ll_dormitory, "field 'llDormitory'", LinearLayout.class);
        target.tvApprove = ViewFinder.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
        target.ivApprove = ViewFinder.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", CircleImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_approve, "field 'llApprove' and method 'onViewClicked'");
        target.llApprove = ViewFinder.castView(view, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
        viewLlApprove = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This field is bound as a plain View, with no type cast.
        target.view = ViewFinder.findRequiredView(source, R.id.view, "field 'view'");
        target.textView12 = ViewFinder.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
        target.tvHobby = ViewFinder.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_hobby, "field 'llHobby' and method 'onViewClicked'");
        target.llHobby = ViewFinder.castView(view, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
        viewLlHobby = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", EditText.class);
        target.llQq = ViewFinder.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
        target.textView11 = ViewFinder.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
        target.tvWx = ViewFinder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", EditText.class);
        target.llWx = ViewFinder.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        target.tvWeibo = ViewFinder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", EditText.class);
        target.llWeibo = ViewFinder.findRequiredViewAsType(source, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
        target.tvDemand = ViewFinder.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", EditText.class);
        target.llDemand = ViewFinder.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = ViewFinder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears in a fixed order: first the target reference, so any later call throws, then every
     * target field the constructor wrote, then each stored clickable view's listener and
     * reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        PerfectDataActivity target = this.target;
        // A repeated unbind stops here instead of calling setOnClickListener on already-nulled
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSave = null;
        target.ivImage = null;
        target.llImage = null;
        target.tvNick = null;
        target.llNick = null;
        target.tvName = null;
        target.llName = null;
        target.rbBoy = null;
        target.rbGirl = null;
        target.groupSex = null;
        target.llSex = null;
        target.tvBirth = null;
        target.llBirth = null;
        target.tvSchool = null;
        target.llSchool = null;
        target.tvDormitory = null;
        target.llDormitory = null;
        target.tvApprove = null;
        target.ivApprove = null;
        target.llApprove = null;
        target.view = null;
        target.textView12 = null;
        target.tvHobby = null;
        target.llHobby = null;
        target.tvQq = null;
        target.llQq = null;
        target.textView11 = null;
        target.tvWx = null;
        target.llWx = null;
        target.tvWeibo = null;
        target.llWeibo = null;
        target.tvDemand = null;
        target.llDemand = null;
        target.tvSubmit = null;

        // Listeners are removed through the stored references because the target's fields were
        // nulled above; each anonymous listener captures target, so detaching it stops the views
        // from holding the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlImage.setOnClickListener(null);
        viewLlImage = null;
        viewLlBirth.setOnClickListener(null);
        viewLlBirth = null;
        viewLlSchool.setOnClickListener(null);
        viewLlSchool = null;
        viewLlApprove.setOnClickListener(null);
        viewLlApprove = null;
        viewLlHobby.setOnClickListener(null);
        viewLlHobby = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}

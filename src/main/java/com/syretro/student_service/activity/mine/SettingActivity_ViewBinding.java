/*
 * Binds the settings screen's views into SettingActivity's fields and installs a click listener on
 * seven views. The back icon forwards to onClicked(View), and the other six forward to
 * onViewClicked(View), which switches on the view id. Each clickable view is also held here so
 * unbind can detach its listener after clearing the target's six fields. unbind throws
 * IllegalStateException on any call after the first.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null to reject a repeated
     * call.
     */
    private SettingActivity target;

    private View viewIvBack;
    private View viewLlPwdChange;
    private View viewLlFeedback;
    private View viewLlContact;
    private View viewLlAbout;
    /**
     * Only this class holds the share row, because the activity has no field bound to it.
     */
    private View viewLlShare;
    private View viewTvReturn;

    /**
     * Runs the lookups against the activity's whole window decor view.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it and call its handlers.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each description passed with the id names the field and method the view serves.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_pwd_change, "field 'llPwdChange' and method 'onViewClicked'");
        target.llPwdChange = ViewFinder.castView(view, R.id.ll_pwd_change, "field 'llPwdChange'", LinearLayout.class);
        viewLlPwdChange = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = ViewFinder.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        viewLlFeedback = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
        target.llContact = ViewFinder.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        viewLlContact = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
        target.llAbout = ViewFinder.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        viewLlAbout = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = ViewFinder.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
        viewTvReturn = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share row is looked up only for its click handler, so no target field is assigned
        // and the description names just the method.
        view = ViewFinder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        viewLlShare = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target first, then the six target fields, then the listener and stored reference for
     * all seven clickable views, including the share row that has no target field.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llPwdChange = null;
        target.llFeedback = null;
        target.llContact = null;
        target.llAbout = null;
        target.tvReturn = null;

        // Listeners are removed through the stored views because the target fields are already
        // null, which also frees the target captured by each anonymous listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlPwdChange.setOnClickListener(null);
        viewLlPwdChange = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewLlContact.setOnClickListener(null);
        viewLlContact = null;
        viewLlAbout.setOnClickListener(null);
        viewLlAbout = null;
        viewTvReturn.setOnClickListener(null);
        viewTvReturn = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
    }
}

/*
 * Connects ChallengeActivity's back and confirm views to its onViewClicked method through
 * debouncing click listeners. It keeps both views so that unbind can detach the listeners later.
 * The one-argument constructor searches the window's decor view. Unbind may run only once; after
 * that the target is released.
 */
package com.syretro.student_service.activity;

import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class ChallengeActivity_ViewBinding implements Unbinder {

    private ChallengeActivity target;
    private View backView;
    private View confirmView;

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target) {
        // The decor view is used as the search root, so the activity's content must already be set
        // on the window; otherwise the required-view lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
        this.target = target;
        View view;
        // If the id is absent from the layout, findRequiredView uses the description string in its
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        // A second call throws, so the listeners are never released twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the listeners are removed, so any later call is caught by
        // the guard above.
        target = null;
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

package com.syretro.student_service.activity;

import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import unnamed.kt;
import unnamed.kw;
import android.support.annotation.CallSuper;

public class ChallengeActivity_ViewBinding implements Unbinder {

    private ChallengeActivity target;
    private View backView;
    private View confirmView;

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
        this.target = target;
        View view;
        view = kw.a(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new kt() {
            @Override
            public void a(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = kw.a(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new kt() {
            @Override
            public void a(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

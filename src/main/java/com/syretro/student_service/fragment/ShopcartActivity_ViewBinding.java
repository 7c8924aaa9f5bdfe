/*
 * Binds ShopcartActivity's views for the life of one binding. The constructor looks up seven views
 * by id from a root view and stores them into the activity's fields. It also sends clicks on the
 * back icon and on the pay text to the activity's onViewClicked. unbind undoes this by clearing
 * the fields and detaching both listeners, and it may be called only once per binding.
 */
package com.syretro.student_service.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ShopcartActivity_ViewBinding implements Unbinder {
    private ShopcartActivity target;

    /**
     * These two views are kept only so that unbind can detach the click listeners set on them.
     */
    private View backView;
    private View payView;

    @UiThread
    public ShopcartActivity_ViewBinding(ShopcartActivity target) {
        // The window's decor view is the root, so every id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopcartActivity_ViewBinding(final ShopcartActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method that need this view, and the
        // lookup uses it in its error message.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Both click listeners pass the tapped view to the same onViewClicked method on the
        // activity.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvPay = ViewFinder.findRequiredViewAsType(source, R.id.rv_shopcart_pay, "field 'rvPay'", RecyclerView.class);
        target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvSubtotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
        target.tvUseCzb = ViewFinder.findRequiredViewAsType(source, R.id.tv_use_czb, "field 'tvUseCzb'", TextView.class);
        target.tvTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = ViewFinder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopcartActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.rvPay = null;
        target.tvCount = null;
        target.tvSubtotal = null;
        target.tvUseCzb = null;
        target.tvTotal = null;
        target.tvPay = null;

        // Detaching the listeners removes the anonymous classes, which capture the activity, from
        // the views.
        backView.setOnClickListener(null);
        backView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}

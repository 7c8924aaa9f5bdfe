/*
 * Binds the back icon, title and tutor RecyclerView of MineTutorListActivity to its fields, and
 * sends back-icon clicks to OnClicked with the clicked view. The back view is also kept here so
 * unbind can detach its listener. unbind may run only once and throws if called again.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineTutorListActivity_ViewBinding implements Unbinder {
    private MineTutorListActivity target;

    private View backView;

    @UiThread
    public MineTutorListActivity_ViewBinding(MineTutorListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTutorListActivity_ViewBinding(final MineTutorListActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Passes the view on because OnClicked picks its action by switching on the view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClicked(clickedView);
            }
        });
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_tutor_select, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTutorListActivity target = this.target;
        // target is nulled before the fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

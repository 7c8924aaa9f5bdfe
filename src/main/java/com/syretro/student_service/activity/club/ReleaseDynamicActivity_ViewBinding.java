/*
 * Connects the dynamic-posting activity to its layout. It finds the back icon, send label, text
 * box and recycler under a root view and assigns them to the activity's fields. Clicks on the back
 * icon and on the send label both go to the same onViewClicked, which tells them apart by id.
 * unbind() undoes all of this one time.
 */
package com.syretro.student_service.activity.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
    private ReleaseDynamicActivity target;

    private View viewIvBack;

    private View viewTvSend;

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Each clickable view is remembered in its own field, so unbind can remove its listener
        // even after the matching activity field is nulled.
        viewIvBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The local view variable is reused for the second clickable view; the back view is
        // already saved in viewIvBack.
        view = ViewFinder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = ViewFinder.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The text box and recycler have no listeners, so they are only looked up and cast, and no
        // reference is kept here.
        target.etContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_release_dynamic, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReleaseDynamicActivity target = this.target;
        // Nulling target before clearing the fields turns a repeated unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSend = null;
        target.etContent = null;
        target.mRecyclerView = null;

        // Listeners are removed after the activity fields are cleared, using the references kept
        // in this binding.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}

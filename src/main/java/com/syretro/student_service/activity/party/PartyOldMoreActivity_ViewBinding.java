/*
 * Connects PartyOldMoreActivity's three bound fields to views found under a source view and routes
 * clicks on the back button to its onViewClicked. The lookups all run in the constructor, so the
 * activity's layout must already be set. unbind clears the fields and the listener, and may run
 * only once.
 */
package com.syretro.student_service.activity.party;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class PartyOldMoreActivity_ViewBinding implements Unbinder {
    private PartyOldMoreActivity target;

    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View view2131624080;

    @UiThread
    public PartyOldMoreActivity_ViewBinding(PartyOldMoreActivity target) {
        // With no source given, lookups start at the window's decor view, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyOldMoreActivity_ViewBinding(final PartyOldMoreActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131624080 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ivSearch = ViewFinder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_party_old, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyOldMoreActivity target = this.target;
        // A null target marks the bindings as cleared, so a second call fails here instead of
        // touching views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivSearch = null;
        target.mRecyclerView = null;

        // The stored view is used because target.ivBack has just been set to null.
        view2131624080.setOnClickListener(null);
        view2131624080 = null;
    }
}

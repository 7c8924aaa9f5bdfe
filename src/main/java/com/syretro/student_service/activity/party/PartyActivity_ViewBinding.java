/*
 * Binds PartyActivity's back and search icons and its RecyclerView from a root view, and routes
 * clicks on both icons to onClicked(View), which branches on id. The banner and the four header
 * shortcuts are not bound here; they live in a separately inflated header and are found with
 * findViewById in initHeaderView. unbind clears the three fields and both listeners and fails if
 * repeated.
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

public class PartyActivity_ViewBinding implements Unbinder {
    private PartyActivity target;

    /**
     * Kept so unbind can clear the listeners after the matching fields are nulled.
     */
    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public PartyActivity_ViewBinding(PartyActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyActivity_ViewBinding(final PartyActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Back and search share one handler; the listener captures target, so it is detached in
        // unbind.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClicked'");
        target.ivSearch = ViewFinder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.rvParty = ViewFinder.findRequiredViewAsType(source, R.id.rv_fragment_party, "field 'rvParty'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyActivity target = this.target;
        // Throws on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivSearch = null;
        target.rvParty = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}

/*
 * Binds the RecyclerView of ClubDetailsTopFragment from the given root view into rvTop. unbind
 * clears it and throws IllegalStateException on a second call.
 */
package com.syretro.student_service.fragment.club;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubDetailsTopFragment_ViewBinding implements Unbinder {
    private ClubDetailsTopFragment target;

    @UiThread
    public ClubDetailsTopFragment_ViewBinding(ClubDetailsTopFragment target, View source) {
        this.target = target;

        target.rvTop = ViewFinder.findRequiredViewAsType(source, R.id.rv_club_details_frame, "field 'rvTop'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClubDetailsTopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field, so a repeated unbind is caught by the null check
        // above.
        this.target = null;

        target.rvTop = null;
    }
}

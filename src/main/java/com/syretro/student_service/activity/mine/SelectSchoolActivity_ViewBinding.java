/*
 * Binds the school picker's search field, search icon and list into the activity's fields, with no
 * click listeners, and clears them in unbind. The one-argument constructor runs the lookups
 * against the activity's window decor view, and unbind throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
    private SelectSchoolActivity target;

    @UiThread
    public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target, View source) {
        this.target = target;

        target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = ViewFinder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_select_school, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSchoolActivity target = this.target;
        // target is nulled before the fields are cleared, so any second unbind fails at the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivSearch = null;
        target.mRecyclerView = null;
    }
}

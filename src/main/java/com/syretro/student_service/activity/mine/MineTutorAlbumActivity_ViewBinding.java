/*
 * Finds MineTutorAlbumActivity's back button, title and grid list in the given view and assigns
 * them to the activity's fields, routing back-button clicks through a debouncing listener to
 * onViewClicked. The one-argument constructor searches the window's decor view, so the content
 * view must already be set; a missing or wrongly typed view throws. unbind clears those fields and
 * the click listener.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class MineTutorAlbumActivity_ViewBinding implements Unbinder {
    private MineTutorAlbumActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public MineTutorAlbumActivity_ViewBinding(MineTutorAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTutorAlbumActivity_ViewBinding(final MineTutorAlbumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tutor_album, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTutorAlbumActivity target = this.target;
        // A second call finds target null and fails rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;

        // Removing the listener drops the reference it holds to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

package com.syretro.student_service.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.SwitchButton;

import android.support.annotation.UiThread;
import unnamed.kt;
import unnamed.kw;
import android.support.annotation.CallSuper;

/**
 * View binding for MineStoreActivity: the back button click, the switch and the list.
 */
public class MineStoreActivity_ViewBinding implements Unbinder {
    private MineStoreActivity target;

    private View backView;

    @UiThread
    public MineStoreActivity_ViewBinding(MineStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineStoreActivity_ViewBinding(final MineStoreActivity target, View source) {
        this.target = target;

        View view;
        view = kw.a(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = kw.c(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The back view is kept so unbind can remove its click listener.
        backView = view;
        view.setOnClickListener(new kt() {
            @Override
            public void a(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sbOpen = kw.b(source, R.id.iv_open_status, "field 'sbOpen'", SwitchButton.class);
        target.rvMineStore = kw.b(source, R.id.rv_mine_store, "field 'rvMineStore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineStoreActivity target = this.target;
        // Unbinding twice throws. After this the activity's bound fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.sbOpen = null;
        target.rvMineStore = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

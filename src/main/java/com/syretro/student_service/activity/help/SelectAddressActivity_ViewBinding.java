/*
 * Binds SelectAddressActivity's back icon, address RecyclerView and add row into its fields, and
 * routes clicks on the back icon and the add row to onViewClicked(View). unbind clears the fields
 * and those listeners. The RecyclerView gets no listener here; the activity's adapter sets up its
 * row clicks.
 */
package com.syretro.student_service.activity.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class SelectAddressActivity_ViewBinding implements Unbinder {

    private SelectAddressActivity target;
    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View ivBackView;
    private View llAddView;

    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        // Searches from the window's decor view, which covers the whole activity tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvAddress = ViewFinder.findRequiredViewAsType(source, R.id.rv_select_address, "field 'rvAddress'", RecyclerView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = ViewFinder.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        llAddView = view;
        // Both listeners pass on the view, so onViewClicked tells back from add by id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared first, so a second call throws IllegalStateException.
        SelectAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvAddress = null;
        target.llAdd = null;

        // The listeners capture the activity, so they are removed before the views are let go.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}

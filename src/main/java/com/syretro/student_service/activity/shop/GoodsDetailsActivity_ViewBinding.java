/*
 * Wires GoodsDetailsActivity's eleven bound fields to views found under a source view. Clicks on
 * five of them (back, cart icon, add-to-cart, settlement and the chat row) are routed to the
 * single onViewClicked(View), which tells them apart by view id. Each clickable view is also kept
 * in a field of its own so unbind can detach its listener after the activity's fields are cleared.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.syretro.student_service.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    private GoodsDetailsActivity target;

    /**
     * One field per clickable view, in binding order. They are read only by unbind.
     */
    private View view2131624080;
    private View view2131624170;
    private View view2131624224;
    private View view2131624225;
    private View view2131624213;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // With no source given, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // For a view with a click method, the view is found first, then cast into the activity's
        // field, then stored here and given a listener. The string names the field and method
        // involved.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131624080 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, because the shared handler switches on its
                // id.
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.shopcart, "field 'shopcart' and method 'onViewClicked'");
        target.shopcart = ViewFinder.castView(view, R.id.shopcart, "field 'shopcart'", ImageView.class);
        view2131624170 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handling are found and typed in a single call.
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.details_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.details_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.details_price, "field 'tvPrice'", TextView.class);
        target.tvCzb = ViewFinder.findRequiredViewAsType(source, R.id.details_czb, "field 'tvCzb'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.details_add_shopcart, "field 'addShopcart' and method 'onViewClicked'");
        target.addShopcart = ViewFinder.castView(view, R.id.details_add_shopcart, "field 'addShopcart'", TextView.class);
        view2131624224 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.details_settlement, "field 'goSettlement' and method 'onViewClicked'");
        target.goSettlement = ViewFinder.castView(view, R.id.details_settlement, "field 'goSettlement'", TextView.class);
        view2131624225 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvState = ViewFinder.findRequiredViewAsType(source, R.id.state, "field 'tvState'", TextView.class);
        target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "field 'llGoIM' and method 'onViewClicked'");
        target.llGoIM = ViewFinder.castView(view, R.id.ll_go_im, "field 'llGoIM'", LinearLayout.class);
        view2131624213 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // A null target marks the bindings as cleared, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's references are dropped first, and the stored views below are used
        // afterwards to remove the listeners.
        target.ivBack = null;
        target.shopcart = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvCzb = null;
        target.addShopcart = null;
        target.goSettlement = null;
        target.tvState = null;
        target.tvContent = null;
        target.llGoIM = null;

        // The stored views are used here because the matching activity fields are already null.
        view2131624080.setOnClickListener(null);
        view2131624080 = null;
        view2131624170.setOnClickListener(null);
        view2131624170 = null;
        view2131624224.setOnClickListener(null);
        view2131624224 = null;
        view2131624225.setOnClickListener(null);
        view2131624225 = null;
        view2131624213.setOnClickListener(null);
        view2131624213 = null;
    }
}

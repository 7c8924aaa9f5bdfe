/*
 * Binds EntirePartyActivity's back icon, filter image, list, five text-and-layout pairs and filter
 * bar from a root view, and sends clicks on eight views to the activity's single
 * onViewClicked(View), which has to tell them apart by id. Each clickable view is kept in its own
 * field so unbind can detach its listener; unbind then nulls all fourteen activity fields and all
 * eight kept views, and throws if called again.
 */
package com.syretro.student_service.activity.party;

import android.support.v7.widget.RecyclerView;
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

public class EntirePartyActivity_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind, which is how a repeated unbind is detected.
     */
    private EntirePartyActivity target;

    /**
     * These eight hold the clickable views for unbind; llGoImView and llSettlementView are the
     * only record of their views, since the activity has no field for them.
     */
    private View ivBackView;
    private View layout1View;
    private View layout2View;
    private View layout3View;
    private View layout4View;
    private View layout5View;
    private View llGoImView;
    private View llSettlementView;

    @UiThread
    public EntirePartyActivity_ViewBinding(EntirePartyActivity target) {
        // Defaults the lookup root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses the same source root; a caller with its own inflated layout passes that
     * root here instead of the decor view.
     */
    @UiThread
    public EntirePartyActivity_ViewBinding(final EntirePartyActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, then cast into the field and given the listener, so the
        // field and the click target are the same object.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view on, unlike the detail screens' bindings, so one handler
                // can branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.filtrate = ViewFinder.findRequiredViewAsType(source, R.id.filtrate, "field 'filtrate'", ImageView.class);
        target.rvEntireParty = ViewFinder.findRequiredViewAsType(source, R.id.rv_entire_party, "field 'rvEntireParty'", RecyclerView.class);
        target.mTv1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        // layout_1 through layout_5 repeat the same steps: find, cast to LinearLayout, keep for
        // unbind, attach a listener forwarding to onViewClicked(View).
        view = ViewFinder.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
        target.layout1 = ViewFinder.castView(view, R.id.layout_1, "field 'layout1'", LinearLayout.class);
        layout1View = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTv2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
        target.layout2 = ViewFinder.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
        layout2View = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTv3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
        target.layout3 = ViewFinder.castView(view, R.id.layout_3, "field 'layout3'", LinearLayout.class);
        layout3View = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTv4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.layout_4, "field 'layout4' and method 'onViewClicked'");
        target.layout4 = ViewFinder.castView(view, R.id.layout_4, "field 'layout4'", LinearLayout.class);
        layout4View = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTv5 = ViewFinder.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.layout_5, "field 'layout5' and method 'onViewClicked'");
        target.layout5 = ViewFinder.castView(view, R.id.layout_5, "field 'layout5'", LinearLayout.class);
        layout5View = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // llFilter is bound as a field only and gets no listener here.
        target.llFilter = ViewFinder.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        // ll_go_im and ll_settlement are bound for clicks only; no activity field is assigned from
        // them.
        view = ViewFinder.findRequiredView(source, R.id.ll_go_im, "method 'onViewClicked'");
        llGoImView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
        llSettlementView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Runs the constructor's work in reverse: field references first, then listeners on the kept
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        EntirePartyActivity target = this.target;
        // A second call finds target null and throws here, before reaching the views the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.filtrate = null;
        target.rvEntireParty = null;
        target.mTv1 = null;
        target.layout1 = null;
        target.mTv2 = null;
        target.layout2 = null;
        target.mTv3 = null;
        target.layout3 = null;
        target.mTv4 = null;
        target.layout4 = null;
        target.mTv5 = null;
        target.layout5 = null;
        target.llFilter = null;

        // Listeners are removed through the kept views, not the activity fields, because those
        // fields are already null and two of the views never had a field.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layout1View.setOnClickListener(null);
        layout1View = null;
        layout2View.setOnClickListener(null);
        layout2View = null;
        layout3View.setOnClickListener(null);
        layout3View = null;
        layout4View.setOnClickListener(null);
        layout4View = null;
        layout5View.setOnClickListener(null);
        layout5View = null;
        llGoImView.setOnClickListener(null);
        llGoImView = null;
        llSettlementView.setOnClickListener(null);
        llSettlementView = null;
    }
}

/*
 * Binds the six TextViews and the chat icon of ClubDetailsMemberFragment from the given root view.
 * Clicks on both the chat icon and the chat text go to OnClickView. unbind clears those fields and
 * detaches both listeners, and it throws if the binding was already cleared.
 */
package com.syretro.student_service.fragment.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class ClubDetailsMemberFragment_ViewBinding implements Unbinder {
    private ClubDetailsMemberFragment target;

    private View goImView;
    /**
     * tv_go_im is bound only for its click and has no field in the fragment, so this reference is
     * the only way unbind can reach it.
     */
    private View goImTextView;

    /**
     * There is only one constructor, and it takes an explicit root: the fragment's inflated view.
     */
    @UiThread
    public ClubDetailsMemberFragment_ViewBinding(ClubDetailsMemberFragment target, View source) {
        this.target = target;

        target.tvCDR = ViewFinder.findRequiredViewAsType(source, R.id.club_details_CDR, "field 'tvCDR'", TextView.class);
        target.tvMember = ViewFinder.findRequiredViewAsType(source, R.id.club_details_member, "field 'tvMember'", TextView.class);
        target.tvPlot = ViewFinder.findRequiredViewAsType(source, R.id.club_details_plot, "field 'tvPlot'", TextView.class);
        target.tvOperate = ViewFinder.findRequiredViewAsType(source, R.id.club_details_operate, "field 'tvOperate'", TextView.class);
        target.tvAdvertise = ViewFinder.findRequiredViewAsType(source, R.id.club_details_advertise, "field 'tvAdvertise'", TextView.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_go_im, "field 'ivGoIM' and method 'OnClickView'");
        target.ivGoIM = ViewFinder.castView(view, R.id.iv_go_im, "field 'ivGoIM'", ImageView.class);
        goImView = view;
        // Both listeners call the same OnClickView, which checks the view id and treats the icon
        // and the text alike.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_go_im, "method 'OnClickView'");
        goImTextView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClubDetailsMemberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw, so callers must unbind exactly once.
        this.target = null;

        target.tvCDR = null;
        target.tvMember = null;
        target.tvPlot = null;
        target.tvOperate = null;
        target.tvAdvertise = null;
        target.ivGoIM = null;
        target.tvCount = null;

        // Detaching the listeners removes the anonymous classes, which capture the fragment, from
        // both views.
        goImView.setOnClickListener(null);
        goImView = null;
        goImTextView.setOnClickListener(null);
        goImTextView = null;
    }
}

/*
 * Wires the views of MineTutorDetailsActivity's layout into that activity's fields and routes
 * three clicks to it, then undoes all of it on unbind. The constructor looks up each view by id in
 * the source view and assigns it to the target. The three clickable views are also kept in fields
 * here so unbind can detach their listeners. The back view calls onClicked(), while the album and
 * confirm views both call onViewClicked with the clicked view, so the activity tells those two
 * apart by id. unbind may run only once, after construction.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineTutorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private MineTutorDetailsActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the typed fields on the
     * target are cleared separately.
     */
    private View backView;

    private View albumView;

    private View confirmView;

    @UiThread
    public MineTutorDetailsActivity_ViewBinding(MineTutorDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTutorDetailsActivity_ViewBinding(final MineTutorDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ivBg = ViewFinder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
        // The back view is fetched as a plain View first because it is needed both as the typed
        // ivBack field and as the holder of the click listener; the description string names both
        // the field and the method it serves.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked();
            }
        });
        target.tvNickname = ViewFinder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvJob = ViewFinder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.itemTvTag1 = ViewFinder.findRequiredViewAsType(source, R.id.item_tv_tag1, "field 'itemTvTag1'", TextView.class);
        target.itemTvTag2 = ViewFinder.findRequiredViewAsType(source, R.id.item_tv_tag2, "field 'itemTvTag2'", TextView.class);
        target.itemTvTag3 = ViewFinder.findRequiredViewAsType(source, R.id.item_tv_tag3, "field 'itemTvTag3'", TextView.class);
        target.ivImg1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
        target.ivImg2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
        target.ivImg3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
        // Album and confirm share one handler method on the activity, which receives the clicked
        // view and must switch on its id.
        view = ViewFinder.findRequiredView(source, R.id.ll_album, "field 'llAlbum' and method 'onViewClicked'");
        target.llAlbum = ViewFinder.castView(view, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
        albumView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = ViewFinder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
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
        MineTutorDetailsActivity target = this.target;
        // Clearing target before anything else makes a second call throw here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivImage = null;
        target.ivBack = null;
        target.tvNickname = null;
        target.tvAddress = null;
        target.tvJob = null;
        target.itemTvTag1 = null;
        target.itemTvTag2 = null;
        target.itemTvTag3 = null;
        target.ivImg1 = null;
        target.ivImg2 = null;
        target.ivImg3 = null;
        target.llAlbum = null;
        target.tvContent = null;
        target.tvConfirm = null;

        // Listeners are removed so the views no longer hold the anonymous handlers, which capture
        // the activity as target.
        backView.setOnClickListener(null);
        backView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

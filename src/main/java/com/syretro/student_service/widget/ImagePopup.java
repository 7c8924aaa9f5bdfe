/*
 * Popup that shows a single image from the URL passed to the constructor. c() inflates popup_image
 * and binds ivPopup and rootLay, the constructor hands imageUrl and ivPopup to the wp call chain,
 * and a tap on the image calls E().
 */
package com.syretro.student_service.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syretro.student_service.R;

import unnamed.LogUtils;
import unnamed.aqi;
import unnamed.wp;

public class ImagePopup extends aqi implements View.OnClickListener {
    @BindView(R.id.iv_popup)
    ImageView ivPopup;
    private String imageUrl;
    private View contentView;

    public ImagePopup(Activity context, String imageUri) {
        super(context);
        // imageUrl must be assigned before loadImage runs, because loadImage reads it.
        this.imageUrl = imageUri;
        loadImage();
        // The click listener is attached only if ivPopup has already been bound at this point in
        // construction.
        if (ivPopup != null) {
            ivPopup.setOnClickListener(this);
        }
    }

    @Override
    public View c() {
        // The layout is inflated with no parent, and bind then fills ivPopup and rootLay from it.
        contentView = LayoutInflater.from(s()).inflate(R.layout.popup_image, null);
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    private void loadImage() {
        LogUtils.e("url", imageUrl);
        wp.a(s()).a(imageUrl)
                .a(true)
                .d()
                .a(0.1F)
                .e()
                .e(R.mipmap.errorholder_big)
                .a(ivPopup);
    }

    @Override
    public View d() {
        // d() and b() both look up the same image view in contentView, so they need c() to have
        // run first.
        return contentView.findViewById(R.id.iv_popup);
    }

    @Override
    protected Animation a() {
        return null;
    }


    @Override
    public View b() {
        return contentView.findViewById(R.id.iv_popup);
    }

    @Override
    public void onClick(View v) {
        E();
    }

    @BindView(R.id.root_layout)
    LinearLayout rootLay;

}

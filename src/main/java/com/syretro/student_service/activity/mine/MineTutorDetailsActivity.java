/*
 * Shows one tutor's details, fetched using the "id" extra, and lets the user choose that tutor or
 * open the tutor's album. initView sends the details request; onSuccess2 handles code 10087 by
 * keeping the photo URLs and posting bindDetails to the UI thread, and code 10088 by opening
 * MineTutorMessageActivity with the tutor's id. The confirm button does nothing until bindDetails
 * has set itemId, and the album button does nothing until photos have arrived.
 */
package com.syretro.student_service.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.TutorDetailsBean;
import com.syretro.student_service.bean.TutorMessageBean;
import com.syretro.student_service.widget.CircleImageView;

import java.util.ArrayList;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.ResponseHandler;
import unnamed.UserPrefs;
import unnamed.abm;
import unnamed.adv;
import unnamed.ael;
import unnamed.wp;

public class MineTutorDetailsActivity extends BaseActivity implements ResponseHandler {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.item_tv_tag1)
    TextView itemTvTag1;
    @BindView(R.id.item_tv_tag2)
    TextView itemTvTag2;
    @BindView(R.id.item_tv_tag3)
    TextView itemTvTag3;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;


    /**
     * Built in bindDetails, so they stay null until the first details response; their length of
     * three caps how many tags and photos are shown.
     */
    private TextView[] tagViews = null;
    private ImageView[] photoViews = null;
    private BuyerApi presenter;
    /**
     * Empty until bindDetails runs; while it is empty, the confirm button sends nothing.
     */
    private String itemId = "";
    /**
     * Holds every photo URL from the response, not only the three shown, and is passed whole to
     * the album screen.
     */
    private ArrayList<String> photoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutor_details;
    }

    @Override
    public void initView() {
        presenter = new BuyerApi(this);
        // An absent or empty id closes the screen; otherwise the details request is sent with that
        // id.
        if (CollectionUtils.isEmpty(getIntent().getExtras().getString("id", ""))) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            presenter.getTeacherInfo(getIntent().getExtras().getString("id", ""));
        }
    }

    private void bindDetails(TutorDetailsBean.ItemListBean item) {
        itemId = item.getId();
        tagViews = new TextView[]{itemTvTag1, itemTvTag2, itemTvTag3};
        photoViews = new ImageView[]{ivImg1, ivImg2, ivImg3};
        wp.a(this).a(item.getBackground()).a(true).a(0.1F).e().c(R.mipmap.placeholder_big).e(R.mipmap.errorholder_big).a(ivBg);
        wp.a(this).a(item.getImg()).a(true).a(0.1F).e().c(R.mipmap.placeholder_mini).e(R.mipmap.errorholder_mini).b(new ael<abm>() {
            @Override
            public void a(abm resource, adv<? super abm> animation) {
                Drawable drawable = resource.getCurrent();
                ivImage.setImageDrawable(drawable);
            }
        });
        tvNickname.setText(item.getName());
        tvAddress.setText(item.getAddress());
        tvJob.setText(item.getProfessional());
        tvContent.setText(item.getContent());
        if (CollectionUtils.isNotEmpty(item.getTag())) {
            // Tags past the third are dropped: five tags fill the three views with the first
            // three. With fewer tags, the remaining views keep their layout text.
            for (int i = 0; i < item.getTag().size(); i++) {
                if (i < tagViews.length)
                    tagViews[i].setText(item.getTag().get(i));
            }
        }
        if (CollectionUtils.isNotEmpty(item.getPhotos())) {
            // A photo view becomes visible only when a photo exists for it; two photos reveal the
            // first two views and leave the third as laid out.
            for (int i = 0; i < item.getPhotos().size(); i++) {
                if (i < photoViews.length) {
                    photoViews[i].setVisibility(View.VISIBLE);
                    wp.a(this).a(item.getPhotos().get(i)).a(true).a(0.1F).c(R.mipmap.placeholder_mini).e(R.mipmap.errorholder_mini).d().e().a(photoViews[i]);
                }
            }
        }
    }

    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    @OnClick({R.id.iv_back})
    public void onClicked() {
        finish();
    }


    @OnClick({R.id.tv_confirm, R.id.ll_album})
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as repeated are dropped, so a quick double tap cannot send
        // two select requests or open the album twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (CollectionUtils.isNotEmpty(itemId)) {
                    presenter.selectTeacher(getLoginUserId(), itemId);
                }
                break;
            case R.id.ll_album:
                // The album opens only once a details response has supplied photos.
                if (CollectionUtils.isNotEmpty(photoList)) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("data_list", photoList);
                    openActivityWithBundle(bundle, MineTutorAlbumActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSuccess2(int code, Object result) {
        switch (code) {
            case 10087://获取教师信息
                final TutorDetailsBean detailBean = JsonUtils.fromJson((String) result, TutorDetailsBean.class);
                // Photos are added to photoList here, outside the posted Runnable, so the album
                // button can use them as soon as this branch runs.
                if (detailBean != null && detailBean.getResultCode() == 0 && detailBean.getItemList() != null) {
                    if (detailBean.getItemList().getPhotos() != null)
                        photoList.addAll(detailBean.getItemList().getPhotos());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindDetails(detailBean.getItemList());
                        }
                    });
                }
                break;
            case 10088://选择该教师
                TutorMessageBean messageBean = JsonUtils.fromJson((String) result, TutorMessageBean.class);
                // The screen changes only when itemList is present; a null parse, a non-zero
                // resultCode or a missing list shows a toast instead.
                if (messageBean != null && messageBean.getResultCode() == 0 && messageBean.getItemList() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            // itemId comes from the bound details, so the message screen gets the
                            // same tutor id that the select request used.
                            bundle.putString("id", itemId);
                            openActivityWithBundle(bundle, MineTutorMessageActivity.class);
                        }
                    });
                } else {
                    ToastUtils.showShort("数据获取失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, Object result) {

    }
}

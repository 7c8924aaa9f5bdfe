/*
 * Shows a two-column grid of the image URLs passed in the "data_list" extra and opens an
 * ImagePopup for the tapped one. If the extra is missing or empty, a toast appears and the screen
 * finishes.
 */
package com.syretro.student_service.activity.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.widget.ImagePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.wp;

public class MineTutorAlbumActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tutor_album)
    RecyclerView mRecyclerView;

    private ArrayList<String> imageList = new ArrayList<>();

    private AlbumAdapter albumAdapter = null;
    private ImagePopup imagePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutor_album;
    }

    @Override
    public void initView() {
        if (CollectionUtils.isEmpty(getIntent().getExtras().getStringArrayList("data_list"))) {
            ToastUtils.showShort("未知错误！");
            finish();
        }
        // The same list backs both the adapter and the click handler, so grid position i maps
        // straight to imageList.get(i).
        imageList = getIntent().getExtras().getStringArrayList("data_list");
        albumAdapter = new AlbumAdapter(R.layout.item_tutor_album, imageList);
        // Two columns: six URLs fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A new popup is built for each tap, holding the URL at the tapped position.
                imagePopup = new ImagePopup(MineTutorAlbumActivity.this, imageList.get(i));
                imagePopup.show();
            }
        });
    }

    /**
     * Each cell holds one URL string for the iv_img view in item_tutor_album.
     */
    static class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public AlbumAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder holder, String url) {
            wp.c(mContext).a(url).e().d().c(R.mipmap.placeholder).e(R.mipmap.errorholder).a(holder.<ImageView>getView(R.id.iv_img));
        }
    }

    /**
     * The back button closes only this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

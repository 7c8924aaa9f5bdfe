/*
 * Lets a user edit a store's picture and name and send the changes to the server. initData reads
 * type, store_id and address from the launching intent and, when an id is present, requests the
 * store's current data. The 10114 reply fills the screen and seeds storeName and photoUrl. Picking
 * an image sets photoFile and clears photoUrl, and the name dialog writes into tvNick. The save
 * button sends whatever name and picture are current, and a toast reports the 10113 result.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.StoreChangeBean;
import com.syretro.student_service.widget.CircleImageView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.InputDialog;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.ResponseView;

public class MineChangeStoreActivity extends BaseActivity implements ResponseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    private Context context;
    private BuyerApi buyerApi;
    /**
     * Filled from the intent extras.
     */
    private String storeId = "";
    /**
     * The store's photo address from the server; it is emptied once a local image is picked, so a
     * save then carries the new file instead.
     */
    private String photoUrl = "";
    /**
     * The name as loaded from the server; a save falls back to it when the name field is empty.
     */
    private String storeName = "";
    private String address = "";
    /**
     * Sent to the server as text on save; -1 means the extra was absent.
     */
    private int type = -1;
    private File photoFile;
    /**
     * Handed to the image selector; it skips the memory cache, so an image at a path already shown
     * is decoded again rather than served from the cache.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    };
    private ImgSelConfig imgSelConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_change;
    }

    @Override
    public void initData() {
        context = this;
        buyerApi = new BuyerApi(this);
        // The extras bundle is read three times for type, store_id and address, with defaults of
        // -1 and empty strings.
        type = getIntent().getExtras().getInt("type", -1);
        storeId = getIntent().getExtras().getString("store_id", "");
        address = getIntent().getExtras().getString("address", "");
        // Without a store id there is nothing to load, so a toast is shown and the screen closes.
        // The selector config below is still built.
        if (CollectionUtils.isEmpty(storeId)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            buyerApi.getMyStoreUpdateUI(storeId);
        }
        initImgSelConfig();
    }

    private void showStoreInfo(final StoreChangeBean.ItemListBean bean) {
        storeName = bean.getStore_name();
        photoUrl = bean.getPhoto();
        ImageLoader2.with(context)
                .load(bean.getPhoto())
                .skipMemoryCache(true)
                .centerCrop()
                .error(R.mipmap.errorholder)
                .into(ivImage);
        tvNick.setText(bean.getStore_name());
        tvSchool.setText(bean.getSchool_name());
        tvAddress.setText(address);
    }

    private void initImgSelConfig() {
        // Allows one picture only, cropped to a 1:1 square at 100 by 100, with the camera offered
        // as a source.
        imgSelConfig = new ImgSelConfig.Builder(context, imageLoader)
                // 多选
                .multiSelect(false)
                // 多选记住上次
                .rememberSelected(false)
                // 确定按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 100, 100)
                .needCrop(true)
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
    }

    @OnClick(R.id.iv_back)
    public void onClicked() {
        finish();
    }

    @OnClick({R.id.tv_save, R.id.ll_image, R.id.ll_nick})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch, so a burst of taps on save sends one
        // request.
        if (ClickGuard.isRepeatedClick()) return;
        switch (view.getId()) {
            case R.id.tv_save:
                // An empty name field falls back to the loaded storeName. If no image was picked,
                // the file argument is an empty string and photoUrl still holds the old address;
                // after a pick, photoUrl is empty and the file is sent instead.
                if (CollectionUtils.isEmpty(tvNick.getText().toString())) {
                    buyerApi.updateMyStoreImage(storeId, storeName, type + "", photoUrl, getPhotoFile() == null ? "" : getPhotoFile());
                } else {
                    buyerApi.updateMyStoreImage(storeId, tvNick.getText().toString(), type + "", photoUrl, getPhotoFile() == null ? "" : getPhotoFile());
                }
                break;
            case R.id.ll_image:
                if (imgSelConfig != null) {
                    // 0x201 is the request code that onActivityResult checks for.
                    ImgSelActivity.startActivity(this, imgSelConfig, 0x201);
                }
                break;
            case R.id.ll_nick:
                showEditDialog(tvNick, "请输入店铺名称", 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector returns its picks as a string list under "result". Only the first path is
        // used, which matches maxNum of 1.
        if (requestCode == 0x201 && resultCode == RESULT_OK && data != null) {
            //添加图片返回
            List<String> pathList = data.getStringArrayListExtra("result");
            if (CollectionUtils.isNotEmpty(pathList)) {
                ImageLoader2.with(context)
                        .load(pathList.get(0))
                        .skipMemoryCache(true)
                        .centerCrop()
                        .circleCrop()
                        .error(R.mipmap.errorholder)
                        .into(ivImage);
                setPhotoFile(new File(pathList.get(0)));
                // Emptied so that the next save sends only the new file and not the old address.
                photoUrl = "";
            }
        }
    }

    /**
     * Shows an input dialog prefilled with the view's text. Confirm writes the dialog's content
     * back into the view; cancel leaves the view unchanged. The type argument is passed through as
     * the dialog's input type.
     */
    private void showEditDialog(final TextView view, String hint, int type) {
        final InputDialog dialog = new InputDialog(this, R.style.dialogStyle, true);
        dialog.setCancelable(true);
        dialog.setHint(hint);
        dialog.setInputType(type);
        dialog.setContent(view.getText().toString());
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setText(dialog.getContent());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    @Override
    public void onSuccess2(int what, Object obj) {
        switch (what) {
            case 10114://获取店铺信息
                final StoreChangeBean storeBean = JsonUtils.fromJson((String) obj, StoreChangeBean.class);
                if (storeBean != null && storeBean.getResultCode() == 0) {
                    // The store data arrives through the response callback, so the views are
                    // filled on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showStoreInfo(storeBean.getItemList());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取店铺信息失败！");
                }
                break;
            case 10113://保存店铺
                // A save counts as successful only when the reply parses and its result code is 0.
                final BackBean bean = JsonUtils.fromJson((String) obj, BackBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    ToastUtils.showShort("修改店铺信息成功！");
                } else {
                    ToastUtils.showShort("修改店铺失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Object obj) {
        switch (what) {
            case 10113:
                ToastUtils.showShort("修改店铺失败！");
                break;
        }
    }
}

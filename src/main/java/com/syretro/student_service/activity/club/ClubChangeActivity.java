/*
 * Lets the user edit an existing club whose id arrives in the starting intent. initData reads that
 * id, builds the image picker config and asks ClubApi for the club's details; the reply fills the
 * form through fillClubInfo on the UI thread. A new image can be picked through ImgSelActivity; it
 * comes back in onActivityResult and is held as imageFile. Tapping create validates the fields in
 * order and sends them with updateClub, and a successful reply closes the screen. imageUrl and
 * imageFile together decide which image goes with the update.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ClubMessageBean;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.List;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import unnamed.FileUtil;
import unnamed.ImageLoadUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.ResultCallback;
import unnamed.UserPrefs;

public class ClubChangeActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.et_feature)
    EditText etFeature;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.iv_club_img)
    ImageView ivImage;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_declare)
    TextView tvDeclare;
    @BindView(R.id.et_sign1)
    EditText etSign1;
    @BindView(R.id.et_sign2)
    EditText etSign2;
    @BindView(R.id.et_sign3)
    EditText etSign3;

    private ImgSelConfig selectConfig;
    /**
     * -1 means no id was passed, in which case initData closes the screen.
     */
    private int clubId = -1;
    /**
     * URL of the club's current image, filled in by fillClubInfo and sent when no new file has
     * been picked.
     */
    private String imageUrl = "";
    private Context context;
    /**
     * Set only from a picker result; null until then.
     */
    private File imageFile;
    /**
     * Passed to the image picker and compared again in onActivityResult, so only that result is
     * used.
     */
    private final int requestCode = 0x0101;

    private ClubApi presenter;

    private ConfirmDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_change;
    }

    @Override
    public void initData() {
        setTouchToHideKeyboard(findViewById(R.id.root_layout), this);
        context = this;
        presenter = new ClubApi(this);
        // A missing id defaults to -1, which is handled just below.
        clubId = getIntent().getExtras().getInt("id", -1);
        buildImageConfig();
        if (clubId==-1) {
            ToastUtils.showShort("未知错误！");
            finish();
        }else {
            presenter.loadClubDetails(getUserToken(),""+ clubId);
        }
    }

    /**
     * Image loader the picker uses for its previews; it loads each path with the memory cache
     * skipped.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.with(context).load(path).skipMemoryCache(true).into(imageView);
        }
    };

    /**
     * Returns the stored user id, which is sent as the first argument of the details request.
     */
    private String getUserToken() {
        return new UserPrefs(context).getUserId();
    }

    private void fillClubInfo(ClubMessageBean.ItemListBean itemListBean) {
        // Kept so that submitClub can resend the existing image when the user picks none.
        imageUrl = itemListBean.getImg();
        etTitle.setText(itemListBean.getClubName());
        // Type and school are only displayed here; tapping their rows in onViewClicked shows a
        // toast instead of allowing an edit.
        tvType.setText(itemListBean.getType());
        tvSchool.setText(itemListBean.getSchoolName());
        etDescribe.setText(itemListBean.getClubMessage());
        etFeature.setText(itemListBean.getFeature());

        etSign1.setText(itemListBean.getSong_share());
        etSign2.setText(itemListBean.getSong_publish());
        etSign3.setText(itemListBean.getSong_comment());


        // Uses the same 960 by 540 center crop as the picked-image preview in onActivityResult.
        ImageLoadUtils.getInstance().loadImageCenterCrop(context, itemListBean.getImg(), ivImage,960,540,
                R.mipmap.placeholder_big, R.mipmap.errorholder_big, ImageLoadUtils.BITMAP_TAG, true);

        etTitle.setFocusable(true);
    }

    /**
     * Shows the declaration text in a dialog that neither the back key nor an outside tap can
     * dismiss.
     */
    private void showDeclareDialog() {
        dialog = new ConfirmDialog(this, R.style.dialogStyle);
        dialog.setMessage(getResources().getString(R.string.str_hobby_declare));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.ll_type, R.id.ll_school, R.id.iv_add_img, R.id.tv_declare, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_type:
                ToastUtils.showShort("类别不可修改");
                break;
            case R.id.ll_school:
                ToastUtils.showShort("学校不可修改");
                break;
            case R.id.tv_declare:
                showDeclareDialog();
                break;
            // The picker opens only after buildImageConfig has set selectConfig.
            case R.id.iv_add_img:
                if (selectConfig != null) {
                    ImgSelActivity.startActivity(this, selectConfig, requestCode);
                }
                break;
            case R.id.tv_create:
                submitClub();
                break;
        }
    }

    /**
     * Trimmed title, as sent in the update request.
     */
    private String getTitleText() {
        return etTitle.getText().toString().trim() == null ? "" : etTitle.getText().toString().trim();
    }

    private String getDescribeText() {
        return etDescribe.getText().toString().trim() == null ? "" : etDescribe.getText().toString().trim();
    }

    private String getFeatureText() {
        return etFeature.getText().toString().trim() == null ? "" : etFeature.getText().toString().trim();
    }

    private void submitClub() {
        // Checks run in this order and stop at the first empty field: title, then any of the three
        // sign fields, then feature, then description, each with its own toast. When all pass,
        // title, description and feature are sent trimmed and the sign fields as typed.
        if (CollectionUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部名称");

        }else if (CollectionUtils.isEmpty(etSign1.getText().toString())||CollectionUtils.isEmpty(etSign2.getText().toString())||CollectionUtils.isEmpty(etSign3.getText().toString())){
            ToastUtils.showShort("请输入爱好打开");

        } else if (CollectionUtils.isEmpty(etFeature.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部特色");

        }
        else if (CollectionUtils.isEmpty(etDescribe.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部描述");

        }
        else {
            // a newly picked image file wins over the image URL already on the server
            presenter.updateClub(
                    clubId, getImageFile() != null ?getImageFile():imageUrl, getTitleText(),
                    getDescribeText(), getFeatureText(),etSign1.getText().toString(),
                    etSign2.getText().toString(),etSign3.getText().toString());
        }
    }

    /**
     * Closes the screen when every text field is empty and no file has been picked; otherwise
     * sends the update with the held image file, which may be null.
     */
    private void updateClub() {
        if (CollectionUtils.isEmpty(getTitleText())&&CollectionUtils.isEmpty(getDescribeText())&&
                CollectionUtils.isEmpty(getFeatureText())&&CollectionUtils.isEmpty(etSign1.getText().toString())&&
        CollectionUtils.isEmpty(etSign2.getText().toString())&&CollectionUtils.isEmpty(etSign3.getText().toString())
                &&getImageFile()==null) {
            finish();
        } else {
            presenter.updateClub(
                    clubId, getImageFile(), getTitleText(),
                    getDescribeText(), getFeatureText(),etSign1.getText().toString(),
                    etSign2.getText().toString(),etSign3.getText().toString());
        }
    }

    private void buildImageConfig() {
        // Single image, nothing remembered between openings, camera allowed, cropping required,
        // with 16, 9, 1920 and 1080 as the crop arguments.
        selectConfig = new ImgSelConfig.Builder(context, imageLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(16, 9, 1920, 1080)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    private void setImageFile(File file) {
        this.imageFile = file;
    }

    private File getImageFile() {
        return this.imageFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's picker request that carries data is used.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            // The picker returns paths under "result"; only the first is used, since maxNum is 1.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (CollectionUtils.isNotEmpty(pathList)) {
                ImageLoadUtils.getInstance().loadImageCenterCrop(context, pathList.get(0), ivImage,960,540,
                        R.mipmap.placeholder_big, R.mipmap.errorholder_big, ImageLoadUtils.BITMAP_TAG, true);
                // The same path that feeds the preview becomes imageFile for the next submit.
                setImageFile(FileUtil.getFile(pathList.get(0)));
            }
        }
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        switch (tag){
            case 10006:
            // A parsed reply with result code 0 confirms the update and closes the screen; any
            // other reply leaves the form open without a message.
            BackBean bean =JsonUtils.fromJson((String) obj,BackBean.class);
                if (bean != null && bean.getResultCode()==0){
                    ToastUtils.showShort("修改俱乐部成功！");
                    finish();
                }
                break;
            case 10068:
                // Only a reply with result code 0 fills the form, and the filling runs through
                // runOnUiThread because it touches views.
                ClubMessageBean messageBean = JsonUtils.fromJson((String)obj,ClubMessageBean.class);
                if(messageBean!=null){
                    if (messageBean.getResultCode() == 0 ) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fillClubInfo(messageBean.getItemList());
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object msg) {

    }
}

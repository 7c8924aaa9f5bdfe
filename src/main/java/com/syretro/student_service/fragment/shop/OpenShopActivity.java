/*
 * Collects a shop-opening application made up of a name, a dorm number and one student card photo,
 * together with the building and floor passed in the intent. The add button opens the image picker
 * set up in initImgSelConfig; its result shows the first chosen picture, marks hasImage and keeps
 * the file. Submit validates the three inputs in order, then calls presenter.openStore with the
 * school id, building, floor, user id, dorm and image file. The reply under code 10036 shows a
 * toast for result code 0, result code 2 or anything else, and closes the screen in each case.
 */
package com.syretro.student_service.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.List;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.FileUtil;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.ResultCallback;
import unnamed.UserPrefs;

/**
 * @Description: 开店申请
 */
public class OpenShopActivity extends BaseActivity implements ResultCallback {

    public static final int REQUEST_CODE_IMG_SEL = 0x201;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.iv_create_shop)
    ImageView ivImage;
    @BindView(R.id.et_dorm)
    EditText etDorm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    private Context context;
    private ClubApi presenter;
    private boolean hasImage = false;//是否选择图片
    /**
     * Both stay -1 when the intent lacks them, and are then sent as "-1".
     */
    private int buildingId = -1, floor = -1;//楼号和楼层
    private ImgSelConfig imgSelConfig;
    private File imageFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_shop;
    }

    @Override
    public void initData() {
        context = this;
        setTouchToHideKeyboard(findViewById(R.id.root_layout), this);
        presenter = new ClubApi(this);
        // getExtras() returns null if the intent has no extras, so the launcher must always pass a
        // Bundle.
        buildingId = getIntent().getExtras().getInt("building_id", -1);
        floor = getIntent().getExtras().getInt("floor", -1);
        initImgSelConfig();
    }

    /**
     * The checks stop at the first failure with a toast, in the order name, dorm, then photo. The
     * name is only checked for being empty; the request carries the dorm text and the photo file.
     */
    private void submitApplication() {
        if (CollectionUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (CollectionUtils.isEmpty(etDorm.getText().toString())) {
            ToastUtils.showShort("请输入寝室号");
            return;
        }
        // hasImage becomes true only after the picker returns a non-empty path list, so a
        // cancelled pick keeps blocking submission.
        if (!hasImage) {
            ToastUtils.showShort("请上传学生证照片");
            return;
        }
        presenter.openStore(getSchoolId(), buildingId + "", floor + "", getToken(), etDorm.getText().toString(), getImageFile());
    }

    private String getToken() {
        return new UserPrefs(context).getUserId();
    }

    private String getSchoolId() {
        return new UserPrefs(context).getSchoolId();
    }

    private void initImgSelConfig() {
        // imageLoader is set by a field initialiser, so it already exists when initData calls this
        // method.
        imgSelConfig = new ImgSelConfig.Builder(context, imageLoader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 是否裁剪
                .needCrop(false)
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
    }

    /**
     * 图片选取框架加载图片回调
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.c(context).a(path).a(true).a(imageView);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code given to ImgSelActivity.startActivity in onViewClicked; the
        // chosen paths come back under the "result" extra.
        if (requestCode == REQUEST_CODE_IMG_SEL && resultCode == RESULT_OK && data != null) {
            // 获取返回的图片列表
            List<String> pathList = data.getStringArrayListExtra("result");
            if (CollectionUtils.isNotEmpty(pathList)) {
                // Only the first path is used, which fits the single-selection, maxNum(1)
                // configuration.
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader2.c(context).a(pathList.get(0)).a(true).e(960, 540).e().c().c(R.mipmap.placeholder).a(ivImage);
                hasImage = true;
                setImageFile(FileUtil.getFileByPath(pathList.get(0)));
            }
        }
    }

    private void setImageFile(File file) {
        this.imageFile = file;
    }

    private File getImageFile() {
        return imageFile;
    }

    @OnClick({R.id.iv_back, R.id.iv_add_img, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_img:
                ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_CODE_IMG_SEL);
                break;
            case R.id.tv_submit:
                submitApplication();
                break;
        }
    }

    @Override
    public void onSuccess2(int what, Object o) {
        switch (what) {
            case 10036:
                BackInfoBean obj = JsonUtils.fromJson((String) o, BackInfoBean.class);
                // A reply that fails to parse falls to the last branch; every branch finishes the
                // activity, so the form never stays open after a reply.
                if (obj != null && obj.getResultCode() == 0) {
                    ToastUtils.showShort("申请已提交！");
                    finish();
                } else if (obj != null && obj.getResultCode() == 2) {
                    ToastUtils.showShort("申请失败，你已经开过店了！");
                    finish();
                } else {
                    ToastUtils.showShort("未知错误！");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Object o) {

    }
}

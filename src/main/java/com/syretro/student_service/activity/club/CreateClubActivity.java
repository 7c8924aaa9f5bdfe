/*
 * Collects a new club application (name, type, three hobby tags, feature text, description and one
 * cropped image) and submits it through ClubApi, which answers through the ApiCallback methods
 * onSuccess2 and onFailure. Tapping the type row asks ClubApi for the type list, and the reply
 * under request code 10002 fills typeList and builds an OptionsPicker whose selection sets
 * selectedTypeId. The image comes from ImgSelActivity, started with imgSelConfig, and
 * onActivityResult stores it in clubImageFile. submitClub validates in a fixed order and disables
 * the create button; the 10005 reply re-enables it and may show a success dialog that can chain to
 * a membership dialog before finishing.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ClubTypeBean;
import com.syretro.student_service.bean.CreateClubBean;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.CustomLayoutListener;
import android.support.v7.app.AlertDialog;
import unnamed.ConfirmDialog;
import unnamed.FileUtil;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.OptionsPicker;
import unnamed.UserPrefs;

/**
 * The activity is its own ApiCallback: ClubApi is built with this instance, and onSuccess2 and
 * onFailure wrap every view change in runOnUiThread.
 */
public class CreateClubActivity extends BaseActivity implements ApiCallback{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.et_feature)
    EditText etFeature;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    @BindView(R.id.iv_club_img)
    ImageView ivImage;
    @BindView(R.id.tv_declare)
    TextView tvDeclare;
    @BindView(R.id.et_sign1)
    EditText etSign1;
    @BindView(R.id.et_sign2)
    EditText etSign2;
    @BindView(R.id.et_sign3)
    EditText etSign3;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private ClubApi presenter;
    private Context context;
    private OptionsPicker typePicker;
    /**
     * Stays null until the first 10002 reply, and each reply replaces it with a fresh list that
     * may be empty; the picker's chosen position indexes into it.
     */
    private ArrayList<ClubTypeBean.ItemListBean> typeList = null;
    private ConfirmDialog declareDialog;
    private ImgSelConfig imgSelConfig;
    /**
     * Passed to ImgSelActivity and matched again in onActivityResult; 0x0100 is 256.
     */
    private final int imageRequestCode = 0x0100;
    /**
     * Set only from onActivityResult, and submitClub refuses to submit while it is null.
     */
    private File clubImageFile;
    /**
     * -1 means no type chosen yet, and submitClub rejects it; the picker's listener replaces it
     * with the chosen item's id.
     */
    private int selectedTypeId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_club;
    }

    @Override
    public void initViews() {
        setTouchToHideKeyboard(findViewById(R.id.root_layout), this);
        // context must be assigned before initImageConfig, because the ImgSelConfig builder
        // receives context and would otherwise get null.
        context = this;
        presenter = new ClubApi(this);
        initImageConfig();
        // The school label is filled once here from stored preferences and is not changed anywhere
        // else in this class.
        tvSchool.setText(new UserPrefs(this).getSchoolName());

    }

    /**
     * One handler for every view the binding class wires up. Type loading and submit both pass
     * through ClickGuard.isRepeatedClick, so a quick double tap does not send two requests; the
     * type picker itself is only built when the 10002 reply arrives.
     */
    @OnClick({R.id.iv_back, R.id.ll_type, R.id.tv_declare, R.id.ll_school, R.id.tv_create, R.id.iv_add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_type:
                if (!ClickGuard.isRepeatedClick())
                    presenter.loadClubTypes();
                break;
            case R.id.ll_school:
                break;
            case R.id.tv_declare:
                showDeclareDialog();
                break;
            case R.id.iv_add_img:
                if (imgSelConfig != null)
                    ImgSelActivity.startActivity(this, imgSelConfig, imageRequestCode);
                break;
            case R.id.tv_create:
                if(!ClickGuard.isRepeatedClick())
                    submitClub();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new ConfirmDialog with the declaration text resource on each tap, with back-press
     * cancel and outside-touch cancel both turned off.
     */
    private void showDeclareDialog() {
        declareDialog = new ConfirmDialog(this, R.style.dialogStyle);
        declareDialog.setMessage(getResources().getString(R.string.str_hobby_declare));
        declareDialog.setCancelable(false);
        declareDialog.setCanceledOnTouchOutside(false);
        declareDialog.show();
    }

    /**
     * Returns the school id stored in UserPrefs, which submitClub passes as the token argument of
     * saveClub.
     */
    private String getToken() {
        return new UserPrefs(this).getSchoolId();
    }

    /**
     * 优先检查图文是否填写完整
     * 然后申请社团
     */
    private void submitClub() {
        // Checks run in order and stop at the first failure, each with one toast: name, type, all
        // three hobby tags, feature, description, image. For example, a filled name with
        // selectedTypeId still -1 shows only the type prompt. Only the title is trimmed when sent,
        // and the emptiness checks use the raw text.
        if (CollectionUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部名称");
        } else if (selectedTypeId == -1) {
            ToastUtils.showShort("请选择俱乐部类型");
        } else if (CollectionUtils.isEmpty(etSign1.getText().toString())
                || CollectionUtils.isEmpty(etSign2.getText().toString())
                || CollectionUtils.isEmpty(etSign3.getText().toString())){
            ToastUtils.showShort("请输入爱好打开");
        } else if (CollectionUtils.isEmpty(etFeature.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部特色");
        } else if (CollectionUtils.isEmpty(etDescribe.getText().toString())) {
            ToastUtils.showShort("请输入俱乐部描述");
        } else if (getImageFile() == null) {
            ToastUtils.showShort("请选择俱乐部图片");
        } else {
            presenter.saveClub(selectedTypeId, getLoginUserId(), getToken(),
                    getImageFile(), etTitle.getText().toString().trim(),
                    etDescribe.getText().toString(), etFeature.getText().toString(),
                    etSign1.getText().toString(), etSign2.getText().toString(),
                    etSign3.getText().toString());
            // The create button stays disabled until onFailure or the 10005 success path
            // re-enables it on the UI thread.
            tvCreate.setClickable(false);
        }

    }


    /**
     * 获取userid
     * @return
     */
    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    /**
     * 初始化图片选择器
     */
    private void initImageConfig() {
        // 自定义图片加载器
        ImageLoader loader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // skipMemoryCache(true) makes each picker thumbnail load bypass ImageLoader2's
                // memory cache.
                ImageLoader2.with(context).load(path).skipMemoryCache(true).into(imageView);
            }
        };
        // Single-image mode with camera and cropping to 16:9 at 1920x1080 output.
        // rememberSelected(false) means earlier picks are not preselected when the picker opens
        // again.
        imgSelConfig = new ImgSelConfig.Builder(context,loader)
                // 是否多选
                .multiSelect(false)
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
                .cropSize(16, 9, 1920, 1080)//裁剪大小
                .needCrop(true)
                // 是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
    }


    /**
     * Shared by both result dialogs. showBecomeMemberDialog overwrites it, so each click handler
     * dismisses the dialog that was created most recently.
     */
    private AlertDialog dialog;
    /**
     * 创建俱乐部成功提示
     */
    private void showCreateSuccessDialog(final int type) {
        // type comes from the 10005 reply. When it is 1, closing leads to the membership prompt;
        // any other value finishes the activity. The close icon and the confirm button follow the
        // same branch.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_attend, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_attend_cancel);
        ImageView ivImg = (ImageView) view.findViewById(R.id.dialog_iv_img);
        TextView btConfirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_attend_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_attend_content);

        ivImg.setVisibility(View.GONE);
        tvTitle.setText("");
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setText("创建俱乐部成功，等待审核...\n请前往'我的成长'--'我的待审'中查看审核结果");
        btConfirm.setText("确定");

        dialog = new AlertDialog.Builder(this, R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        //设置在Dialog被弹出时候相关view的属性
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The window is centred, moved 150 px up, and fixed at 400x400 px. These attributes are
        // applied after create() so that the dialog window exists.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -150;
        lp.width = 400;
        lp.height = 400;
        dialogWindow.setAttributes(lp);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type == 1) {    // 未加入梦想引领计划，进行提示
                    showBecomeMemberDialog();
                } else {
                    finish();
                }
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {    // 未加入梦想引领计划，进行提示
                    showBecomeMemberDialog();
                } else {
                    finish();
                }
            }
        });

        dialog.show();
    }

    /**
     * 申请社团成功后，提示加入会员
     */
    private void showBecomeMemberDialog() {
        // Reuses the dialog_attend layout with membership text. Both buttons finish the activity;
        // confirm first opens WebViewActivity with a "url" extra that ends in the logged-in user
        // id.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_attend, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_attend_cancel);
        TextView btConfirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_attend_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_attend_content);

        tvTitle.setText("成为会员");
        tvContent.setText("您尚未成为会员！是否加入梦想引领计划，成为会员，享受更多权益？");
        btConfirm.setText("立即前往");
        dialog = new AlertDialog.Builder(this, R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        //设置在Dialog被弹出时候相关view的属性
        Window dialogWindow = dialog.getWindow();
        //设置dialog的位置在中央
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -150;
        lp.width = 400;
        lp.height = 400;
        dialogWindow.setAttributes(lp);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  // 点击dialog关闭按钮
                dialog.dismiss();
                finish();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateClubActivity.this, WebViewActivity.class)
                        .putExtra("url", "http://203.0.113.10//wap/dream_view.shtml?user_id=" + getLoginUserId());
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * 显示俱乐部类型选择
     */
    private void showTypePicker() {
        // Does nothing when typeList is null or empty, which leaves typePicker as it was.
        // Otherwise it builds a new picker on every call; only the first option column is used,
        // and its position picks the label and selectedTypeId from typeList.
        if (CollectionUtils.isNotEmpty(typeList)) {
            typePicker = new OptionsPicker.Builder(context, new OptionsPicker.OnSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String content = typeList.get(options1).getName();
                    tvType.setText(content);
                    selectedTypeId = typeList.get(options1).getId();
                }
            }).setLayoutRes(R.layout.custom_type_pick, new CustomLayoutListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData hands the current wheel position to the OnSelectListener
                            // above, which sets the type label and selectedTypeId.
                            typePicker.returnData();
                            typePicker.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            typePicker.dismiss();
                        }
                    });

                }
            }).setSubmitColor(Color.WHITE)
                    .setTextSize(18)
                    .setCancelable(false)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0, 0, 0)
                    .setCancelOutside(false)
                    .setDismissible(false)
                    .build();
            // The list is attached after build(), and the caller refreshes the picker afterwards
            // on the UI thread.
            typePicker.setPicker(typeList);
        }
    }

    private void setImageFile(File file) {
        this.clubImageFile = file;
    }

    private File getImageFile() {
        return clubImageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case imageRequestCode:
                // Only a RESULT_OK reply with data is handled. The picker returns paths under the
                // "result" extra, and only the first path is used, matching maxNum(1).
                if (requestCode == 0x0100 && resultCode == RESULT_OK && data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (CollectionUtils.isNotEmpty(pathList)) {
                        ivImage.setVisibility(View.VISIBLE);
                        // The preview loads at 960x540, half the 1920x1080 crop output, with a
                        // centre crop and no animation.
                        ImageLoader2.with(context).load(pathList.get(0)).skipMemoryCache(true).override(960, 540).centerCrop().dontAnimate()
                                .placeholder(R.mipmap.placeholder_big).into(ivImage);
                        // The file from FileUtil.getFile becomes the upload file, and submitClub
                        // checks it for null before sending.
                        setImageFile(FileUtil.getFile(pathList.get(0)));
                        tvAddNum.setText(String.format(getResources().getString(R.string.text_add_num), "1"));
                    }
                }
        }
    }

    @Override
    public void onFailure(int requestCode, Object json) {
        if (requestCode == 10005) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCreate.setClickable(true);
                    ToastUtils.showShort("创建俱乐部失败，请重试");
                }
            });
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object json) {
        switch (requestCode) {
            case 10002:
                // 俱乐部类型列表
                String typeString = (String) json;
                // typeList is replaced before parsing, so a reply that cannot be parsed or has no
                // items leaves an empty list, and showTypePicker then builds nothing.
                typeList = new ArrayList<>();
                ClubTypeBean typeBean = JsonUtils.fromJson(typeString, ClubTypeBean.class);
                if (typeBean != null && CollectionUtils.isNotEmpty(typeBean.getItemList())) {
                    typeList.addAll(typeBean.getItemList());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTypePicker();
                        // typePicker is null only if no earlier reply held items; otherwise the
                        // current picker is refreshed.
                        if (typePicker != null)
                            typePicker.refresh();
                    }
                });
                break;
            case 10005:
                // 创建俱乐部结果
                final CreateClubBean result = JsonUtils.fromJson((String) json, CreateClubBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCreate.setClickable(true);
                        if (result != null && result.getResultCode() == 0 && result.getItemList() != null)
                            showCreateSuccessDialog(result.getItemList().getType());
                    }
                });

                break;
            default:
                break;
        }
    }
}

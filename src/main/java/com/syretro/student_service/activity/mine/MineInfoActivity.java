/*
 * Shows and edits the signed-in user's profile. initData loads the stored credentials, asks
 * BuyerApi for the profile, and builds the two image-picker configs and the hobby popup. The fetch
 * reply (code 10071) fills the views through showInfo on the UI thread; any other result logs the
 * user out. Edits change the views and set the modified flag, and saveInfo sends them as request
 * 10072. When that reply succeeds, saveLocalInfo copies the views into UserPrefs and the current
 * user, and the flag is cleared. Leaving with unsaved edits first shows a confirm dialog.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.CodeBean;
import com.syretro.student_service.bean.MineInfoBean;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.HobbyPopup;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ImageTarget;
import unnamed.InputDialog;
import unnamed.JsonUtils;
import unnamed.LoadedDrawable;
import unnamed.RequestCallback;
import unnamed.OnHobbySelectedListener;
import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.AppManager;
import unnamed.ConfirmDialog;
import unnamed.EventBusManager;
import unnamed.TimePickerView;
import unnamed.Transition;
import unnamed.UserPrefs;

/**
 * The activity is its own RequestCallback for BuyerApi replies, its own OnCancelListener for the
 * exit dialog and its own listener for hobby choices.
 */
public class MineInfoActivity extends BaseActivity implements RequestCallback, DialogInterface.OnCancelListener ,OnHobbySelectedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_czb_top)
    TextView tvCzbTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_dormitory)
    TextView tvDormitory;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_mentor)
    TextView tvMentor;
    @BindView(R.id.tv_czb)
    TextView tvCzb;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_approve)
    CircleImageView ivApprove;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.ll_dormitory)
    LinearLayout llDormitory;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;
    @BindView(R.id.ll_czb)
    LinearLayout llCzb;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_mentor)
    LinearLayout llMentor;
    @BindView(R.id.ll_czb_top)
    LinearLayout llCzbTop;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_cell)
    LinearLayout llCell;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;

    /**
     * Created again on each showSaveConfirmDialog call; the anonymous listeners dismiss it through
     * this field.
     */
    private ConfirmDialog exitDialog;

    /**
     * Built in initData with this activity as the callback, so fetch and save replies both arrive
     * in onSuccess2 or onFailure, told apart by the request code.
     */
    private BuyerApi infoPresenter;
    /**
     * Set first in initData, because the UserPrefs helpers and the picker-config builders below
     * all read it.
     */
    private Context context;

    /**
     * Gender value sent on save: "1", "0" or another loaded gender code. It starts as "1", takes a
     * loaded "0" or other code and changes through the gender dialog, so Integer.parseInt on it
     * cannot fail.
     */
    private String gender = "1";

    /**
     * Picker setup for the avatar: one image taken from camera or gallery and cropped square. It
     * is used with request code 513.
     */
    private ImgSelConfig avatarConfig;
    /**
     * Picker setup for the student-card photo: one image, not cropped. It is used with
     * approveRequestCode.
     */
    private ImgSelConfig approveConfig;
    /**
     * 出生日期选择器
     */
    private TimePickerView birthPicker;

    /**
     * One 365-day year in milliseconds: 365 × 24 × 3600 × 1000 = 31,536,000,000.
     */
    private long oneYearMillis = 31536000000L;

    /**
     * Avatar URL from the server. saveInfo sends it when no new photoFile has been picked, and
     * saveLocalInfo stores it.
     */
    private String photoUrl = "";
    /**
     * Student-card image from the server. saveInfo sends it when no new approveFile has been
     * picked.
     */
    private String studentCard = "";

    /**
     * Avatar image picked in this session; it stays null until onActivityResult gets request 513
     * with at least one path.
     */
    private File photoFile;
    /**
     * Student-card image picked in this session; it stays null until onActivityResult gets
     * approveRequestCode with a path.
     */
    private File approveFile;

    /**
     * Gender code as loaded, written to UserPrefs by saveLocalInfo.
     */
    private String genderText = "";

    /**
     * Set by text edits, birthday picks, image picks and hobby picks. When true, back shows the
     * save prompt instead of finishing.
     */
    private boolean modified = false;

    /**
     * Review state from the server. "1" means verified; in that case tapping the verification row
     * opens no picker.
     */
    private String approveState = "";

    /**
     * Preferences wrapper created in initData and written by saveLocalInfo after a successful
     * save.
     */
    private UserPrefs userInfo;

    /**
     * Request code for the student-card picker, checked in onActivityResult next to 513 for the
     * avatar.
     */
    public static final int approveRequestCode = 514;

    /**
     * Reports the chosen hobby back through onHobbySelected, because initData registers this
     * activity as its listener.
     */
    private   HobbyPopup hobbyPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initData() {
        // The order matters: context has to be set before UserPrefs, the credential helpers and
        // the config builders use it.
        context = this;
        userInfo = new UserPrefs(context);
        infoPresenter = new BuyerApi(this);
        // The reply comes back later in onSuccess2 under code 10071, so the views stay empty until
        // then.
        infoPresenter.fetchUserInfo(getLoginUserId(), getUserToken(), DeviceUtils.getAndroidID(), getAccount());
        // The builders can use imageLoader here because field initialisers run before initData.
        buildAvatarConfig();
        buildApproveConfig();
       hobbyPopup = new HobbyPopup(this);
        hobbyPopup.setListener(this);
    }

    /**
     * Copies the edited views into UserPrefs, then mirrors the nickname and photo onto
     * AppManager's current user, so other screens read the new values without refetching.
     */
    private void saveLocalInfo() {
        userInfo.setNickName(tvNick.getText().toString());
        userInfo.setPhoto(photoUrl);
        userInfo.setTrueName(tvName.getText().toString());
        userInfo.setGender(genderText);
        userInfo.setBirthday(tvBirth.getText().toString());
        userInfo.setDormitory(tvDormitory.getText().toString());
        userInfo.setInterest(tvHobby.getText().toString());
        AppManager.getInstance().getCurrentUser().setNickName(userInfo.getNickName());
        AppManager.getInstance().getCurrentUser().setPhoto(userInfo.getPhoto());
    }

    /**
     * Fills every view from a fetched profile. It also keeps approveState, photoUrl and
     * studentCard for later saves, and it only runs on the UI thread through onSuccess2.
     */
    private void showInfo(MineInfoBean.ResultBean result) {
        approveState = result.getApprove();
        photoUrl = result.getPhoto();
        studentCard = result.getStudent_card();
        ImageLoader2.withContext(context).load(result.getPhoto()).skipMemoryCache(true).dontAnimate().error(R.mipmap.errorholder).into(ivImage);
        tvNick.setText(result.getNickName());
        tvName.setText(result.getTrue_name());
        // The int gender is turned into a string, e.g. 0 becomes "0". Code 1 leaves gender at its
        // starting "1"; any other code is copied into gender as is and shown as "保密" (private).
        genderText = result.getGender() + "";
        if (1 == result.getGender()) {
            tvSex.setText("男");
        } else if (0 == result.getGender()) {
            gender = "0";
            tvSex.setText("女");
        } else {
            gender = genderText;
            tvSex.setText("保密");
        }
        // A verified account hides the card thumbnail. Otherwise the thumbnail shows only when a
        // card image URL exists.
        if ("1".equals(result.getApprove().trim())) {
            ivApprove.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isNotEmpty(result.getStudent_card())) {
                ivApprove.setVisibility(View.VISIBLE);
                // The card image is loaded into a custom target, and the drawable's current frame
                // is set on ivApprove when it is ready. The 0.1 thumbnail gives a quick low-size
                // preview first.
                ImageLoader2.withActivity(this).load(result.getStudent_card()).skipMemoryCache(true).thumbnail(0.1f).dontAnimate().error(R.mipmap.errorholder).intoTarget(new ImageTarget<LoadedDrawable>() {
                    @Override
                    public void onResourceReady(LoadedDrawable resource, Transition<? super LoadedDrawable> transition) {
                        Drawable drawable = resource.getCurrent();
                        ivApprove.setImageDrawable(drawable);
                    }
                });
            } else {
                ivApprove.setVisibility(View.GONE);
            }

        }
        // Maps the review code to a label: "0" under review, "1" verified, "2" rejected, anything
        // else unverified. Whitespace is trimmed before each comparison.
        if ("0".equals(result.getApprove().trim())) {
            tvApprove.setText("审核中");
        } else if ("1".equals(result.getApprove().trim())) {
            ivApprove.setVisibility(View.GONE);
            tvApprove.setText("已认证");
        } else if ("2".equals(result.getApprove().trim())) {
            tvApprove.setText("未通过");
        } else {
            tvApprove.setText("未认证");
        }
        tvBirth.setText(result.getBirthday());
        tvSchool.setText(result.getSchoolName());
        tvDormitory.setText(result.getDormitory());
        tvHobby.setText(result.getInterest());
        tvLevel.setText(result.getGrowthGrade());
        tvMentor.setText(result.getTeacher());
        tvCzb.setText(result.getIntegral());
        tvCzbTop.setText(result.getSort() + "");
        tvRating.setText(result.getIntegrity());
        tvQq.setText(result.getQQ());
        tvWx.setText(result.getWeiXin());
        tvCell.setText(result.getMobile());
        tvWeibo.setText(result.getSina_openid());
        tvDemand.setText(result.getDemand());
    }

    /**
     * Image loader shared by both picker configs; it shows gallery previews without using the
     * memory cache.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.withContext(context).load(path).skipMemoryCache(true).into(imageView);
        }
    };

    private void buildAvatarConfig() {
        // cropSize(1, 1, 100, 100) asks for a 1:1 aspect ratio and a 100×100 output, so the avatar
        // is always square.
        avatarConfig = new ImgSelConfig.Builder(context, imageLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 100, 100)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    private void buildApproveConfig() {
        approveConfig = new ImgSelConfig.Builder(context, imageLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Each credential helper builds a fresh UserPrefs from context and returns one stored value.
     * They depend on initData having set context.
     */
    private String getLoginUserId() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getUserId();
    }

    private String getUserToken() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getAccessToken();
    }

    private String getAccount() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getVerify();
    }

    private String getUserKey() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getSchoolId();
    }

    /**
     * The text getters return "" when CollectionUtils.isEmpty says the view text is empty, and the
     * text otherwise. saveInfo uses them to build its arguments.
     */
    private String getBirthdayText() {
        return CollectionUtils.isEmpty(tvBirth.getText().toString()) ? "" : tvBirth.getText().toString();
    }

    private String getTrueNameText() {
        return CollectionUtils.isEmpty(tvName.getText().toString()) ? "" : tvName.getText().toString();
    }

    private String getNickText() {
        return CollectionUtils.isEmpty(tvNick.getText().toString()) ? "" : tvNick.getText().toString();
    }

    private String getDormitoryText() {
        return CollectionUtils.isEmpty(tvDormitory.getText().toString()) ? "" : tvDormitory.getText().toString();
    }

    private String getHobbyText() {
        return CollectionUtils.isEmpty(tvHobby.getText().toString()) ? "" : tvHobby.getText().toString();
    }

    private String getWeiboText() {
        return CollectionUtils.isEmpty(tvWeibo.getText().toString()) ? "" : tvWeibo.getText().toString();
    }

    private String getQqText() {
        return CollectionUtils.isEmpty(tvQq.getText().toString()) ? "" : tvQq.getText().toString();
    }

    private String getWxText() {
        return CollectionUtils.isEmpty(tvWx.getText().toString()) ? "" : tvWx.getText().toString();
    }

    private String getDemandText() {
        return CollectionUtils.isEmpty(tvDemand.getText().toString()) ? "" : tvDemand.getText().toString();
    }

    /**
     * Clears all stored preferences, finishes this screen through EventBusManager and opens
     * LoginActivity. It runs when the profile fetch is rejected.
     */
    private void logoutAndRedirect() {
        new UserPrefs(this);
        UserPrefs.clearPreferences(this);
        EventBusManager.getInstance().finishActivity(MineInfoActivity.class);
        openActivity(LoginActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void onClicked() {
        // Same rule as the hardware back key in onKeyDown: unsaved edits ask first, otherwise the
        // screen just closes.
        if (modified) {
            showSaveConfirmDialog();
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_save, R.id.ll_image, R.id.ll_nick, R.id.ll_name, R.id.ll_sex, R.id.ll_birth, R.id.ll_approve, R.id.ll_school, R.id.ll_dormitory, R.id.ll_hobby, R.id.ll_czb, R.id.ll_level, R.id.ll_mentor, R.id.ll_czb_top, R.id.ll_rating, R.id.ll_qq, R.id.ll_wx, R.id.ll_cell, R.id.ll_weibo, R.id.ll_demand})
    public void onViewClicked(View view) {
        // Taps are ignored while ClickGuard reports a repeated click, so a fast double tap cannot
        // open two dialogs or pickers.
        if (!ClickGuard.isRepeatedClick()) {
            switch (view.getId()) {
                case R.id.tv_save:
                    saveInfo();
                    break;

                case R.id.ll_image:
                    if (avatarConfig != null) {
                        // 513 is the avatar request code matched in onActivityResult.
                        ImgSelActivity.startActivity(this, avatarConfig, 513);
                    }
                    break;
                case R.id.ll_nick:
                    // The last argument is the input type passed to InputDialog.setInputType; the
                    // QQ row uses 2 and every other text row uses 1.
                    showEditDialog(tvNick, "请输入您的昵称",1);
                    break;
                case R.id.ll_name:
                    showEditDialog(tvName, "请输入您的真实姓名",1);
                    break;
                case R.id.ll_sex:
                    // The gender choice goes into the gender field and tvSex only on confirm.
                    // Modified is not set here.
                    InputDialog dialog = new InputDialog(this, R.style.dialogStyle, false);
                    dialog.setCancelable(true);
                    // Preselects the current code, e.g. "0" checks the female button.
                    dialog.setCheckedGender(Integer.parseInt(gender));
                    // A one-element array, so the anonymous listener can change the pending
                    // choice. gender itself is only overwritten when the user confirms.
                    final String[] pendingGender = {gender};
                    dialog.setOnGenderChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Both the second radio button and any other id fall back to "1". A
                            // choice made here therefore only ever gives "1" or "0".
                            switch (group.getCheckedRadioButtonId()) {
                                case R.id.radiobutton1:
                                    pendingGender[0] = "1";
                                    break;
                                case R.id.radiobutton2:
                                    pendingGender[0] = "0";
                                    break;
                                default:
                                    pendingGender[0] = "1";
                                    break;
                            }
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            gender = pendingGender[0];
                            switch (gender) {
                                case "1":
                                    tvSex.setText("男");
                                    break;
                                case "0":
                                    tvSex.setText("女");
                                    break;
                                default:
                                    tvSex.setText("保密");
                                    break;
                            }
                        }
                    });
                    dialog.show();
                    break;
                case R.id.ll_birth:
                    // The picker is rebuilt on each tap, so this call must come first; birthPicker
                    // is null until the first build.
                    showBirthPicker(tvBirth);
                    birthPicker.show();
                    break;
                case R.id.ll_approve:
                    // A verified account ("1") cannot pick a new card image; every other state
                    // opens the picker.
                    if (!approveState.equals("1")) {
                        ImgSelActivity.startActivity(this, approveConfig, approveRequestCode);
                    }
                    break;
                case R.id.ll_dormitory:
                    showEditDialog(tvDormitory, "请输入您的寝室号",1);
                    break;
                case R.id.ll_hobby:
                    // The hobby list is loaded before the popup is shown; the choice comes back
                    // through onHobbySelected.
                    hobbyPopup.loadHobbies();
                    hobbyPopup.showPopupWindow();
                    break;
                case R.id.ll_qq:
                    showEditDialog(tvQq, "请输入您的QQ号",2);
                    break;
                case R.id.ll_wx:
                    showEditDialog(tvWx, "请输入您的微信账号",1);
                    break;
                case R.id.ll_weibo:
                    showEditDialog(tvWeibo, "请输入您的微博账号",1);
                    break;
                case R.id.ll_demand:
                    showEditDialog(tvDemand, "请输入您的需求内容",1);
                    break;
            }
        }
    }

    /**
     * Opens a text dialog that starts with the view's current text. Only confirm writes the typed
     * content back and sets modified; cancel only closes the dialog.
     */
    private void showEditDialog(final TextView view, String title,int type) {
        final InputDialog dialog = new InputDialog(this, R.style.dialogStyle, true);
        dialog.setCancelable(true);
        dialog.setHint(title);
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
                modified = true;
                view.setText(dialog.getContent());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a year-month-day wheel picker that writes the chosen date into the given view and
     * sets modified.
     */
    private void showBirthPicker(final TextView textView) {
        long start = System.currentTimeMillis() + oneYearMillis;
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months count from zero, so the wheel opens at 1 February 1995 with the current
        // time of day.
        selectedDate.set(1995, 1, 1);
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 February 1925 up to endDate, which is now, so future birthdays
        // cannot be chosen.
        startDate.set(1925, 1, 1);
        Calendar endDate = Calendar.getInstance();
        birthPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For example, a pick of 3 March 2001 is shown as "2001-03-03".
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                modified = true;
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(16)
                .setTitleSize(20)
                .setTitleText("时间")
                .setOutSideCancelable(false)
                .setCyclic(false)
                .setTitleColor(-1)
                .setSubmitColor(-1)
                .setCancelColor(-1)
                .setTitleBgColor(getResources().getColor(R.color.blue_42C))
                .setBgColor(-1)
                .setDividerColor(0)
                .setTextColorCenter(getResources().getColor(R.color.blue_42C))
                .setTextColorOut(getResources().getColor(R.color.blue_42C))
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCenterLabel(false)
                .setDialog(false)
                .build();
    }

    /**
     * Refuses to save with an empty nickname. Otherwise it sends every field, with the newly
     * picked image Files in place of the stored URLs when there are any. The reply comes back as
     * request 10072.
     */
    private void saveInfo() {
        if (CollectionUtils.isEmpty(getNickText())) {
            ToastUtils.showShort("用户昵称不能为空");
        } else {
            infoPresenter.saveUser(getLoginUserId(), getUserToken(), DeviceUtils.getAndroidID(), gender, getBirthdayText(), getTrueNameText(), getNickText(), getUserKey(), getPhotoFile() == null ? photoUrl : getPhotoFile(), getApproveFile() == null ? studentCard : getApproveFile(), getDormitoryText(), getHobbyText(), getWeiboText(), getQqText(), getWxText(), getDemandText(), getAccount());
        }
    }

    /**
     * Cancel finishes without saving. Confirm saves but leaves the screen open. Cancelling the
     * dialog any other way reaches onCancel, which also finishes the screen.
     */
    private void showSaveConfirmDialog() {
        exitDialog = new ConfirmDialog(this, R.style.dialogStyle);
        exitDialog.setMessage("修改的信息不保存将不会生效，是否保存？");
        exitDialog.setConfirmText("确认");
        exitDialog.setOnCancelListener(this);
        exitDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
                // modified is cleared in onSuccess2 once the server accepts the save.
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and a non-null intent, so a cancelled picker changes
        // nothing.
        if (requestCode == 513 && resultCode == RESULT_OK && data != null) {
            // The picker returns its paths in the "result" extra; only the first entry is used,
            // since both configs allow one image.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (CollectionUtils.hasItems(pathList)) {
                // A local preview is shown at once, but the file is only uploaded at the next
                // saveInfo.
                ImageLoader2.withContext(context).load(pathList.get(0)).skipMemoryCache(true).dontAnimate().centerCrop().error(R.mipmap.errorholder).into(ivImage);
                modified = true;
                setPhotoFile(new File(pathList.get(0)));
            }
        } else if (requestCode == MineInfoActivity.approveRequestCode && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (CollectionUtils.hasItems(pathList)) {
                // A picked card image is shown even if the view was hidden before.
                ivApprove.setVisibility(View.VISIBLE);
                ImageLoader2.withContext(context).load(pathList.get(0)).skipMemoryCache(true).dontAnimate().centerCrop().error(R.mipmap.errorholder).into(ivApprove);
                modified = true;
                setApproveFile(new File(pathList.get(0)));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Only the back key is handled; the method returns false for every key.
            case KeyEvent.KEYCODE_BACK:
                if (modified) {
                    showSaveConfirmDialog();
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * The stored file, when it is not null, takes the place of photoUrl in saveInfo.
     */
    private void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    private File getPhotoFile() {
        return this.photoFile;
    }

    private void setApproveFile(File approveFile) {
        this.approveFile = approveFile;
    }

    private File getApproveFile() {
        return this.approveFile;
    }

    @Override
    public void onHobbySelected(String hobby) {
        if (null != hobbyPopup) {
            hobbyPopup.dismissPopup();
            modified = true;
            tvHobby.setText(hobby);
        }
    }

    @Override
    public void onSuccess2(int what, Object response) {
        switch (what) {
            case 10071:
                final MineInfoBean bean = JsonUtils.fromJson((String) response, MineInfoBean.class);
                // Only code 100 counts as success. A null bean or any other code shows a toast and
                // logs the user out.
                if (bean != null && Integer.parseInt(bean.getCode()) == 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInfo(bean.getResult());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("获取个人信息失败！");
                            logoutAndRedirect();
                        }
                    });
                }
                break;

            case 10072:

                CodeBean base = JsonUtils.fromJson((String) response, CodeBean.class);
                // On code "100" the local copy is updated and modified is cleared, so back no
                // longer prompts.
                if ("100".equals(base.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("修改个人信息成功！");
                            saveLocalInfo();
                            modified = false;
                        }
                    });
                } else {
                    ToastUtils.showShort("修改个人信息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Object error) {
        // Only a failed save (10072) is reported to the user; a failed fetch shows nothing.
        switch (what) {
            case 10072:
                ToastUtils.showShort("修改个人信息失败！");
                break;
        }
    }
}

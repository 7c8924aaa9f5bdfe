/*
 * Shows the form where a user completes their profile, and submits it. initView() creates the
 * request presenter, builds two image-picker configs (avatar and approval photo), sets up the sex
 * radio listener and creates the hobby popup. Clicks go through onViewClicked(), which starts the
 * pickers or the school chooser for a result, opens the date picker or hobby popup, or submits.
 * Picked files and the school id come back through onActivityResult() and sit in fields until
 * submit() checks the required ones and calls saveUser. The reply arrives in onSuccess2(): code
 * "100" stores the entered values in UserPreferences and opens MainActivity, while "-100" clears
 * the stored user and returns to LoginActivity.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.CodeBean;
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

import android.support.annotation.IdRes;
import unnamed.RequestCallback;
import unnamed.BuyerApi;
import unnamed.OnHobbySelectedListener;
import unnamed.JsonUtils;
import unnamed.UserPreferences;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.DateWheelPicker;
import unnamed.ImageLoader2;

/**
 * Acts as three callbacks at once: the presenter reports request results here, the sex RadioGroup
 * reports selection changes, and the hobby popup reports the chosen hobby.
 */
public class PerfectDataActivity extends BaseActivity implements RequestCallback, RadioGroup.OnCheckedChangeListener, OnHobbySelectedListener {
    /**
     * Set in initView(). It is used by UserPreferences, the picker config builders and the image
     * loader.
     */
    private Context context;
    /**
     * Built with this activity as its callback, so request results come back through onSuccess2()
     * and onFailure().
     */
    private BuyerApi presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.iv_approve)
    CircleImageView ivApprove;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_dormitory)
    LinearLayout llDormitory;
    @BindView(R.id.tv_dormitory)
    EditText tvDormitory;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.tv_weibo)
    EditText tvWeibo;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.tv_qq)
    EditText tvQq;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_wx)
    EditText tvWx;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.tv_demand)
    EditText tvDemand;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.group_sex)
    RadioGroup groupSex;
    @BindView(R.id.textView12)
    TextView textView12;
    /**
     * Rebuilt on each birthday click by showDatePicker(), then shown by the caller.
     */
    private DateWheelPicker datePicker;
    /**
     * Equals 365 days × 86,400 seconds × 1,000 ms.
     */
    private long oneYearMillis = 31536000000L;
    /**
     * Stays empty until a radio button is chosen ("0" for rb_girl, "1" for rb_boy). submit()
     * rejects an empty value.
     */
    private String sex = "";
    /**
     * Set only from the school chooser's result. submit() needs both this id and the displayed
     * school name to be non-empty.
     */
    private String schoolId = "";
    private HobbyPopup hobbyPopup;
    /**
     * Null until an avatar is picked. submit() refuses to send while it is null.
     */
    private File avatarFile;
    /**
     * Optional: if no approval photo was picked, submit() sends an empty string in its place.
     */
    private File approveFile;

    private ImgSelConfig avatarConfig;
    private ImgSelConfig approveConfig;

    /**
     * Shared by both picker configs to draw thumbnails. It asks ImageLoader2 to skip its memory
     * cache for each path.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.with(context).load(path).skipMemoryCache(true).into(imageView);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_data;
    }

    @Override
    public void initView() {
        // context must be set before the two config builders run, because both builders take it as
        // their first argument.
        this.context = this;
        presenter = new BuyerApi(this);

        buildAvatarConfig();
        buildApproveConfig();
        // From here on, each change of the sex radio selection updates the sex field through
        // onCheckedChanged().
        groupSex.setOnCheckedChangeListener(this);

        hobbyPopup = new HobbyPopup(this);
        hobbyPopup.setListener(this);
    }

    /**
     * Checks the required fields in a fixed order and shows a toast for the first one that fails
     * only. For example, with both the avatar and the nickname missing, only the avatar message
     * appears.
     */
    private void submit() {
        if (getAvatarFile() == null) {
            ToastUtils.showShort("必须上传头像");
        } else if (CollectionUtils.isEmpty(tvNick.getText().toString())) {
            ToastUtils.showShort("必须填写昵称");
        } else if (CollectionUtils.isEmpty(tvName.getText().toString())) {
            ToastUtils.showShort("必须填写姓名");
        } else if (CollectionUtils.isEmpty(sex)) {
            ToastUtils.showShort("必须选择性别");
        } else if (CollectionUtils.isEmpty(tvBirth.getText().toString())) {
            ToastUtils.showShort("必须选择生日");
        } else if (CollectionUtils.isEmpty(tvSchool.getText().toString()) || CollectionUtils.isEmpty(schoolId)) {
            ToastUtils.showShort("必须选择学校");
        } else if (CollectionUtils.isEmpty(tvDormitory.getText().toString())) {
            ToastUtils.showShort("必须填写寝室号");
        } else {
            // Sends the fields in the order saveUser expects. The avatar is non-null here because
            // of the first check above, so only the approval photo can fall back to "". User id,
            // token and session are read fresh from UserPreferences on each submit.
            presenter.saveUser(
                    this.getLoginUserId(),
                    this.getUserToken(),
                    DeviceUtils.getAndroidID(),
                    sex,
                    tvBirth.getText().toString(),
                    tvName.getText().toString(),
                    tvNick.getText().toString(),
                    schoolId,
                    getAvatarFile() == null ? "" : getAvatarFile(),
                    getApproveFile() == null ? "" : getApproveFile(),
                    tvDormitory.getText().toString(),
                    tvHobby.getText().toString(),
                    tvWeibo.getText().toString(),
                    tvQq.getText().toString(),
                    tvWx.getText().toString(),
                    tvDemand.getText().toString(),
                    this.getUserSession());
        }
    }

    /**
     * Single-image avatar picker with the camera allowed and cropping turned on through
     * cropSize(1, 1, 100, 100). It differs from the approval config only in those two crop
     * settings.
     */
    private void buildAvatarConfig() {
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

    /**
     * Same look as the avatar picker, but with no cropping, so the approval photo is kept as
     * picked.
     */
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
     * Builds a picker that shows only year, month and day (the first three setType flags). It
     * opens on the 1995 default and its range runs from 1925 to the moment of the call. The caller
     * must call show() afterwards. A chosen date is written into textView as yyyy-MM-dd.
     */
    private void showDatePicker(final TextView textView) {
        long curTime = System.currentTimeMillis() + oneYearMillis;
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1995, 1, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1925, 1, 1);
        Calendar endDate = Calendar.getInstance();
        datePicker = new DateWheelPicker.Builder(this, new DateWheelPicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确认").setContentSize(16).setTitleSize(20).setTitleText("时间")
                .setOutSideCancelable(false).setCyclic(false).setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE).setTitleBgColor(getResources().getColor(R.color.blue_42C))
                .setBgColor(Color.WHITE).setDividerColor(0).setCenterTextColor(getResources().getColor(R.color.blue_42C))
                .setOuterTextColor(getResources().getColor(R.color.blue_42C)).setDate(defaultDate)
                .setRangeDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
                .setCenterLabel(false).setDialog(false).build();
    }

    /**
     * Each of these three getters creates a new UserPreferences and reads one stored value, so
     * they always reflect what is currently saved.
     */
    private String getLoginUserId() {
        return new UserPreferences(context).getUserId();
    }

    private String getUserToken() {
        return new UserPreferences(context).getAccessToken();
    }

    private String getUserSession() {
        return new UserPreferences(context).getVerify();
    }

    // 513: avatar picked, 514: approval photo picked, 1280: school selected
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its paths as a string list under "result". Only the first path is
        // used, since both configs allow one image. A cancelled pick or an empty list changes
        // nothing.
        if (requestCode == 513 && resultCode == RESULT_OK && data != null) {
            List<String> mSelectList = data.getStringArrayListExtra("result");
            if (CollectionUtils.isNotEmpty(mSelectList)) {
                ImageLoader2.with(context).load(mSelectList.get(0)).skipMemoryCache(true)
                        .dontAnimate().centerCrop().error(R.mipmap.errorholder).into(ivImage);
                setAvatarFile(new File(mSelectList.get(0)));
            }
        } else if (requestCode == 514 && resultCode == RESULT_OK && data != null) {
            List<String> mSelectList = data.getStringArrayListExtra("result");
            if (CollectionUtils.isNotEmpty(mSelectList)) {
                // The approval image view is made visible only once a photo has actually been
                // picked.
                ivApprove.setVisibility(View.VISIBLE);
                ImageLoader2.with(context).load(mSelectList.get(0)).skipMemoryCache(true)
                        .dontAnimate().centerCrop().error(R.mipmap.errorholder).into(ivApprove);
                setApproveFile(new File(mSelectList.get(0)));
            }
        }else if (requestCode == 1280 && resultCode == RESULT_OK && data != null) {
            // The school chooser returns "name" and "id". A missing key becomes "", which submit()
            // then rejects as no school chosen.
            Bundle mBundle = data.getExtras();
            tvSchool.setText(mBundle.getString("name", ""));
            schoolId = mBundle.getString("id", "");
        }
    }

    private void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    private File getAvatarFile() {
        return avatarFile;
    }

    private void setApproveFile(File approveFile) {
        this.approveFile = approveFile;
    }

    private File getApproveFile() {
        return approveFile;
    }

    @OnClick(R.id.iv_back)
    public void onClicked() {
        finish();
    }

    @OnClick({R.id.tv_submit, R.id.ll_image, R.id.ll_birth, R.id.ll_approve, R.id.ll_school, R.id.ll_hobby})
    public void onViewClicked(View view) {
        // Ignores rapid repeat taps, so one burst of taps cannot open a chooser twice or submit
        // twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_image:
                // Picker results come back to onActivityResult() with request code 513 for the
                // avatar and 514 for the approval photo.
                if (null != avatarConfig) {
                    ImgSelActivity.startActivity(PerfectDataActivity.this, avatarConfig, 513);
                }
                break;
            case R.id.ll_birth:
                // showDatePicker() must run first, because it assigns the datePicker field that
                // show() is called on.
                showDatePicker(tvBirth);
                datePicker.show();
                break;
            case R.id.ll_approve:
                if (null != approveConfig) {
                    ImgSelActivity.startActivity(PerfectDataActivity.this, approveConfig, 514);
                }
                break;
            case R.id.ll_hobby:
                // Hobbies are reloaded each time before the popup opens. The selection comes back
                // through onHobbySelected().
                hobbyPopup.loadHobbies();
                hobbyPopup.showPopup();
                break;
            case R.id.ll_school:
                // The chosen school comes back to onActivityResult() with request code 1280.
                openActivityForResult(SelectSchoolActivity.class, 1280);
                break;
        }
    }

    @Override
    public void onHobbySelected(String hobby) {
        hobbyPopup.dismissPopup();
        tvHobby.setText(hobby);
    }

    @Override
    public void onSuccess2(int method, Object result) {
        // Only method id 10072 is handled; results with any other id are ignored.
        switch (method) {
            case 10072:
                // Casts the result to a JSON string and parses it into a CodeBean, whose code
                // string picks the branch below.
                CodeBean loginResponse = JsonUtils.fromJson((String) result, CodeBean.class);
                if ("100".equals(loginResponse.getCode())) {
                    // Runs on the UI thread because it reads view text and starts another
                    // activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserPreferences preferenceManager = new UserPreferences(context);
                            // Marks the profile as complete and stores the values still shown in
                            // the form, not values from the server response.
                            preferenceManager.setPerfect(true);
                            preferenceManager.setNickname(tvNick.getText().toString());
                            preferenceManager.setName(tvName.getText().toString());
                            preferenceManager.setBirthday(tvBirth.getText().toString());
                            preferenceManager.setSchoolId(schoolId);
                            preferenceManager.setSchoolName(tvSchool.getText().toString());
                            preferenceManager.setDormitory(tvDormitory.getText().toString());
                            preferenceManager.setInterest(tvHobby.getText().toString());
                            preferenceManager.setQQ(tvQq.getText().toString());
                            preferenceManager.setWeiXin(tvWx.getText().toString());
                            preferenceManager.setSinaOpenId(tvWeibo.getText().toString());

                            ToastUtils.showShort("完善个人信息成功！");
                            openActivity(MainActivity.class);
                            finish();
                        }
                    });
                } else if ("-100".equals(loginResponse.getCode())) {
                    // Code "-100" wipes all stored user preferences and sends the user back to the
                    // login screen.
                    new UserPreferences(context).clear();
                    openActivity(LoginActivity.class);
                    finish();
                } else {
                    // Any other code only shows a failure toast and leaves the form open, so the
                    // user can try again.
                    ToastUtils.showShort("完善个人信息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int method, Object result) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps the checked radio id to the sex code. Any other id leaves the current value
        // unchanged.
        if (checkedId == R.id.rb_girl) {
            sex = "0";
        } else if (checkedId == R.id.rb_boy) {
            sex = "1";
        }
    }
}

/*
 * Changes the user's password with a verification code from the server. Tapping the get-code text
 * starts a resend countdown and asks NeedhelpApi for a code. Tapping submit checks the code and
 * both password fields, then calls updatePassword. Replies arrive through the BaseView callbacks,
 * keyed by request code: 10016 for the code request and 10096 for the password change. A failed
 * code request resets the countdown. A successful change clears the stored preferences and opens
 * LoginActivity. The checkbox switches both password fields between two input types.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.widget.ClearEditText;

import unnamed.BaseView;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.EventBusManager;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResendCodeTimer;
import unnamed.UserPrefs;

/**
 * 修改密码
 */
public class ChangePsdActivity extends BaseActivity implements BaseView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set to this when the object is built. initView passes it to the countdown timer as its
     * owner.
     */
    private FragmentActivity activity = this;
    private Context context;
    private NeedhelpApi presenter;
    @BindView(R.id.code_edtv)
    ClearEditText mCodeEdtv;
    private ResendCodeTimer countDownTimer;
    @BindView(R.id.id_get_phone_code_tv)
    TextView mGetPhoneCodeTv;
    @BindView(R.id.id_pwd_tv)
    ClearEditText mPwdEdtv;
    @BindView(R.id.id_repwd_tv)
    ClearEditText mRePwdEdtv;
    @BindView(R.id.isChecke)
    CheckBox mIsChecke;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sub_btn)
    Button mSubBtn;
    /**
     * These three hold the values read on the last submit tap and are overwritten on every tap.
     */
    private String code;
    private String password;
    private String rePassword;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psd;
    }

    @Override
    public void initView() {
        context = this;
        presenter = new NeedhelpApi(this);
        // Built once with 1000 * 120 (120000) and 1000, plus the get-code TextView. onFailure
        // later cancels and finishes this same instance.
        countDownTimer = new ResendCodeTimer(activity, 1000 * 120, 1000, mGetPhoneCodeTv);
        //显示密码
        mIsChecke.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onClicked(View v) {
        finish();
    }

    @OnClick({R.id.id_get_phone_code_tv, R.id.sub_btn})
    public void onViewClicked(View view) {
        // One guard covers both buttons, so a repeated tap on either is dropped before any timer
        // start or request.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_get_phone_code_tv:
                // The countdown starts before the request is sent. If the request fails, onFailure
                // undoes it under request code 10016.
                countDownTimer.start();
                // The value sent here is the telephone stored in UserPrefs, through getToken,
                // together with the device's Android ID.
                presenter.sendRegisterCode(DeviceUtils.getAndroidID(), getToken());//获取验证码
                break;
            case R.id.sub_btn:
                code = mCodeEdtv.getText().toString();
                password = mPwdEdtv.getText().toString();
                rePassword = mRePwdEdtv.getText().toString();
                // The checks run in this order and stop at the first failure, each with its own
                // toast. The server only receives a non-empty code and two equal passwords of 6-16
                // characters.
                if (CollectionUtils.isEmpty(code)) {
                    ToastUtils.showShort("请获取验证码！");
                    return;
                }
                if (CollectionUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空！");
                    return;
                }
                if (CollectionUtils.isEmpty(rePassword)) {
                    ToastUtils.showShort("确认密码不能为空！");
                    return;
                }
                // Both bounds are inclusive. For example, "abc12" (5 characters) is rejected, a
                // 16-character password passes and a 17-character one is rejected.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtils.showShort("新密码长度为6-16个字符！");
                    return;
                }
                if (rePassword.length() < 6 || rePassword.length() > 16) {
                    ToastUtils.showShort("确认密码长度为6-16个字符！");
                    return;
                }
                // Equality is checked last, so a mismatch is reported only after both fields pass
                // the length rules.
                if (!password.equals(rePassword)) {
                    ToastUtils.showShort("两次密码输入不一致！");
                    return;
                }
                // The code is not checked locally. A wrong code comes back as "-100" in the 10096
                // reply.
                presenter.updatePassword(getToken(), password, code);
                break;
            default:
                break;
        }

    }

    /**
     * Builds a fresh UserPrefs on each call and returns getTelephone.
     */
    private String getToken() {
        UserPrefs spBean = new UserPrefs(context);
        return spBean.getTelephone();
    }

    private String getPhone() {
        UserPrefs spBean = new UserPrefs(context);
        return spBean.getVerify();
    }

    @Override
    public void onFailure(int what, Object e) {
        // Only the code request has a running countdown to undo. cancel stops it and onFinish is
        // called directly to put the timer's text view into its finished state. This runs on the
        // UI thread because it touches a view. The toast below is shown for every request code.
        if (what == 10016) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
        }
        ToastUtils.showShort("网络异常，请稍后重试！");
    }

    @Override
    public void onSuccess2(final int what, final Object msg) {
        // msg is cast to a JSON string. Code 10016 reads "ret" and 10096 reads "code", and "100"
        // means success for both.
        switch (what) {
            case 10016://获取验证码
                String str = JsonUtils.getValue((String) msg, "ret");
                // Only a failure shows a toast. On success the countdown already started in
                // onViewClicked keeps running.
                if (!"100".equals(str)) {
                    ToastUtils.showShort("获取验证码失败！");
                }
                break;
            case 10096://更改密码
                String sss = JsonUtils.getValue((String) msg, "code");
                if ("100".equals(sss)) {
                    // logout is posted to the UI thread because it finishes this screen and starts
                    // another activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("修改密码成功");
                            logout();
                        }
                    });
                } else if ("-100".equals(sss)) {
                    // "-100" means the server rejected the verification code. Any other value
                    // besides "100" gets the generic failure toast.
                    ToastUtils.showShort("错误的验证码");
                } else {
                    ToastUtils.showShort("修改密码失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stored preferences are cleared before LoginActivity opens, so the new screen finds no saved
     * user data. This activity is finished through EventBusManager first.
     */
    private void logout() {
        UserPrefs spBean = new UserPrefs(this);
        spBean.clearPreferences(this);
        EventBusManager.getInstance().finishActivity(ChangePsdActivity.class);
        openActivity(LoginActivity.class);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both password fields always get the same type, so they show or hide together: 1 when
        // checked, 129 when unchecked.
        switch (compoundButton.getId()) {
            case R.id.isChecke:
                if (isChecked) {
                    mPwdEdtv.setInputType(1);
                    mRePwdEdtv.setInputType(1);
                } else {
                    mPwdEdtv.setInputType(129);
                    mRePwdEdtv.setInputType(129);
                }
                break;
        }
    }
}

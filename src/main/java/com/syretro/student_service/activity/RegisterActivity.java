/*
 * onViewClicked copies the phone, code and password inputs into fields on every tap, then routes
 * the tap to requestSmsCode or attemptRegister. Both validate the input and call NeedhelpApi,
 * which answers through onSuccess2 or onFailure with act 10016 for the code request and 10017 for
 * registration. The register reply reuses the copied phone and password fields, so they hold
 * whatever was typed at the last tap. A failed code request stops smsTimer so the user can ask
 * again.
 */
package com.syretro.student_service.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.widget.ClearEditText;

import unnamed.MyConnectionListener;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import unnamed.ResendCodeTimer;
import unnamed.ResponseCallback;

/**
 * Phone sign-up screen. It requests an SMS code, submits the registration, and once the server
 * accepted it creates a chat account with the same phone and password.
 */
public class RegisterActivity extends BaseActivity implements ResponseCallback,CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.intro_tv)
    TextView tvIntro;
    @BindView(R.id.id_phone_tv)
    ClearEditText idPhoneTv;
    @BindView(R.id.id_get_phone_code_tv)
    TextView tvSmsCode;
    @BindView(R.id.id_pwd_tv)
    ClearEditText idPwdTv;
    @BindView(R.id.id_pwd_cb)
    CheckBox idPwdCb;
    @BindView(R.id.id_phone_cossde_tv)
    ClearEditText idPhoneCossdeTv;
    @BindView(R.id.id_repwd_tv)
    ClearEditText idRepwdTv;
    @BindView(R.id.id_repwd_cb)
    CheckBox idRepwdCb;
    @BindView(R.id.id_register_btn)
    Button btnRegister;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.isSelect)
    CheckBox isSelect;
    /**
     * Counts down two minutes (2 × 60 × 1000 = 120000 ms) in 1000 ms steps, which gives 120 ticks,
     * using the code button's text view.
     */
    private ResendCodeTimer smsTimer;

    private NeedhelpApi accountHelper;
    private FragmentActivity activity;
    /**
     * These three are overwritten on every tap in onViewClicked and read later by the reply
     * handlers.
     */
    private String phone;
    private String verifyCode;
    private String password;

    /**
     * Clears only the SMS code and password, so the phone number and the repeated password stay as
     * typed.
     */
    private void clearInputs() {
        idPhoneCossdeTv.setText("");
        idPwdTv.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        activity = this;
        // Hides the keyboard when the user touches elsewhere in the root layout.
        setTouchToHideKeyboard(findViewById(R.id.root_layout), this);
        accountHelper = new NeedhelpApi(RegisterActivity.this);
        // Only the first password checkbox gets this listener, and onCheckedChanged handles only
        // that id.
        idPwdCb.setOnCheckedChangeListener(this);
        smsTimer = new ResendCodeTimer(activity, 2 * 60 * 1000, 1000, tvSmsCode);
        // A new connection listener is added to the chat client each time initView runs.
        EMClient.getInstance().addConnectionListener(new MyConnectionListener(this));
    }

    /**
     * The switch below tells taps apart by R.id values. A tap whose id matches no case only
     * refreshes the three copied inputs.
     */
    @OnClick({2131624098, 2131624359, 2131624360, 2131624080})
    public void onViewClicked(View view) {
        // Inputs are read before dispatch, so both actions and the later reply handlers see the
        // text as of this tap.
        phone = idPhoneTv.getText().toString();
        verifyCode = idPhoneCossdeTv.getText().toString();
        password = idPwdTv.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.id_get_phone_code_tv:
                requestSmsCode();
                break;
            case R.id.id_register_btn:
                attemptRegister();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. For example, " 12345 " trims to
     * "12345", which is 5 characters and is rejected. The repeat comparison, however, uses the
     * untrimmed password.
     */
    private void attemptRegister() {
        if (CollectionUtils.isEmpty(phone)) {
            ToastUtils.showShort( "手机号不能为空！");
        } else if (CollectionUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort( "验证码不能为空！");
        } else if (CollectionUtils.isEmpty(password)) {
            ToastUtils.showShort( "密码不能为空！");
        } else if (password.trim().length() < 6) {
            ToastUtils.showShort( "密码不能低于6位！");
        } else if (!password.equals(idRepwdTv.getText().toString())) {
            ToastUtils.showShort( "两次密码输入不一致！");
        } else if (!isSelect.isChecked()) {
            ToastUtils.showShort( "请同意大学生综合体服务及违约责任协议！");
        } else {
            // The server reply arrives in onSuccess2 or onFailure under act 10017; the chat
            // account is made there once the server accepted the registration.
            accountHelper.finishRegister(DeviceUtils.getAndroidID(),phone, password, verifyCode);
        }
    }

    private void requestSmsCode() {
        if (CollectionUtils.isEmpty(phone)) {
            ToastUtils.showShort( "手机号码不能为空！");
        } else if (!CollectionUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort( "手机号格式不正确！");
        } else if (!CollectionUtils.isEmpty(phone) && CollectionUtils.isPhoneNumber(phone)) {
            // The countdown starts before the request is sent. If the request fails, onFailure
            // cancels it so the button resets.
            smsTimer.start();
            accountHelper.sendRegisterCode(DeviceUtils.getAndroidID(),phone);
        }
    }

    @Override
    public void onSuccess2(int act, Object content) {
        switch (act) {
            case 10016:// 获取验证码
                // The code reply is read from the "ret" field and the registration reply from
                // "code". In both, "100" is the success value.
                String str = JsonUtils.getStringField((String) content, "ret");
                if (!"100".equals(str)) {
                    ToastUtils.showShort( "获取验证码失败！");
                }
                break;
            case 10017:// 完成注册
                String ret = JsonUtils.getStringField((String) content, "code");
                if ("100".equals(ret)) {
                    //创建和环信账号同步
                    createChatAccount(phone,password);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort( "注册成功！");
                            finish();
                        }
                    });
                } else if ("-100".equals(ret)) {
                    ToastUtils.showShort( "验证码错误！");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearInputs();
                        }
                    });
                } else if ("-200".equals(ret)) {
                    ToastUtils.showShort("用户已注册！" );
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearInputs();
                        }
                    });
                } else {
                    ToastUtils.showShort( "注册失败！");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearInputs();
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onFailure(int act, Object result) {
        switch (act) {
            case 10016:// 获取验证码
                ToastUtils.showShort("获取验证码失败！" );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling stops further ticks, and calling onFinish by hand runs the
                        // timer's end-of-countdown step at once instead of waiting two minutes.
                        smsTimer.cancel();
                        smsTimer.onFinish();
                    }
                });
                break;
            case 10017:// 完成注册
                ToastUtils.showShort( "注册失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearInputs();
                    }
                });
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches the password field between two input types depending on whether the box is
        // checked.
        switch (buttonView.getId()) {
            case R.id.id_pwd_cb:
                if (isChecked) {
                    idPwdTv.setInputType(0x00000001);
                } else {
                    idPwdTv.setInputType(0x00000081);
                }
                break;
        }
    }

    /**
     * createAccount runs on a new thread. A HyphenateException is only logged, so a failed chat
     * account does not undo or report the completed registration.
     */
    private void createChatAccount(final String username, final String password) {
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(username, password);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    LogUtils.e("错误信息:" + e.getMessage());
                    e.getErrorCode();
                }
            }
        }.start();
    }

}

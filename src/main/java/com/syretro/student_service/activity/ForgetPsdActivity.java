/*
 * Handles password reset in three steps: the user gives a phone number, asks for an SMS code, then
 * submits a new password twice. The click handler checks the input and calls NeedhelpApi
 * sendRegisterCode or updatePassword. Results come back through the ResultHandler callbacks
 * onSuccess2 and onFailure, keyed by request number: 10016 for the code request and 10096 for the
 * reset. A ResendCodeTimer runs the countdown on the code button; it starts on each request and is
 * reset if the request fails. A checkbox switches both password fields between plain and masked
 * text.
 */
package com.syretro.student_service.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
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
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.widget.ClearEditText;

import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResendCodeTimer;
import unnamed.ResultHandler;

/**
* 忘记密码
*/
public class ForgetPsdActivity extends BaseActivity implements ResultHandler,CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_cell_tv)
    ClearEditText mCellTv;
    @BindView(R.id.code_edtv)
    ClearEditText mCodeEdtv;
    @BindView(R.id.id_get_phone_code_tv)
    TextView mGetPhoneCodeTv;
    @BindView(R.id.id_pwd_tv)
    ClearEditText mPwdEdtv;
    @BindView(R.id.id_repwd_tv)
    ClearEditText mRePwdEdtv;
    @BindView(R.id.isChecke)
    CheckBox mIsChecke;
    @BindView(R.id.sub_btn)
    Button mSubBtn;
    private  Context context;
    private NeedhelpApi presenter;
    private ResendCodeTimer countDownTimer;
    private String phone;
    private String code;
    private String password;
    private String rePassword;

    private FragmentActivity mActivity = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initView() {
        context=this;
        // The activity passes itself as the handler, so responses to both requests arrive in
        // onSuccess2 and onFailure below.
        presenter=new NeedhelpApi(this);
        // Counts down 120000 ms in 1000 ms steps, which gives 120 one-second ticks, and drives
        // mGetPhoneCodeTv.
        countDownTimer=new ResendCodeTimer(mActivity,
                120000L, 1000L, mGetPhoneCodeTv);
        mIsChecke.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSuccess2(int requestName, Object result) {
        switch (requestName) {
            case 10096://修改密码
                // The reset response is read as a JSON string through its "code" field: "100"
                // means success, "-100" means a wrong verification code, and any other value means
                // failure. Only the success path posts to the UI thread, because it also finishes
                // the activity.
                String code=JsonUtils.getString((String) result,"code");
                if ("100".equals(code)){
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           ToastUtils.showShort("重置密码成功");
                           finish();
                       }
                   });
                }else if ("-100".equals(code)){
                    ToastUtils.showShort("错误的验证码");
                }else {
                    ToastUtils.showShort("修改密码失败！");
                }

                break;

            case 10016://获取验证码
                // The code-request response is checked through the "ret" field, not "code".
                // Success does nothing further, because the countdown was already started on the
                // tap.
                String ret =JsonUtils.getString((String) result,"ret");
                if ("100".equals(ret)) {
                    //获取验证码成功
                }else {
                    ToastUtils.showShort("获取验证码失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestName, Object result) {
        // Runs only for a failed code request. Calling onFinish right after cancel runs the
        // timer's end-of-countdown handling at once, instead of after the full 120 seconds.
        if (requestName == 10016) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
        }
        // Shown for every failed request, including a failed reset (10096).
        ToastUtils.showShort("网络异常，请稍后重试！");
    }


    @OnClick({R.id.iv_back, R.id.id_get_phone_code_tv, R.id.sub_btn})
    public void onViewClicked(View view) {
        // The repeated-click check comes before the switch, so it also throttles the back button.
        if(ClickGuard.isRepeatedClick()) return;//防止暴力点击
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.id_get_phone_code_tv://获取验证码
                phone = mCellTv.getText().toString();
                if (!CollectionUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号！");
                    return;
                }
                // The countdown starts before the request is sent. If the request fails, onFailure
                // cancels and finishes it.
                countDownTimer.start();
                presenter.sendRegisterCode(DeviceUtils.getAndroidID(),phone);
                break;
            case R.id.sub_btn://确定修改
                // Every field is read fresh on each submit. The checks run in a fixed order and
                // stop at the first failure, so only one message appears. For example, a valid
                // phone, code "1234" and password "abc12" (5 characters) stop at the new-password
                // length check.
                phone = mCellTv.getText().toString();
                code = mCodeEdtv.getText().toString();
                password = mPwdEdtv.getText().toString();
                rePassword=mRePwdEdtv.getText().toString();
                if (!CollectionUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请输入正确的手机号！");
                    return;
                }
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
                // Both passwords must be 6 to 16 characters, inclusive. Equality is checked only
                // after both lengths pass.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtils.showShort("新密码长度为6-16个字符！");
                    return;
                }
                if (rePassword.length() < 6 || rePassword.length() > 16) {
                    ToastUtils.showShort("确认密码长度为6-16个字符！");
                    return;
                }
                if (!password.equals(rePassword)){
                    ToastUtils.showShort("两次密码输入不一致！");
                    return;
                }

                // The arguments go in the order phone, password, code.
                presenter.updatePassword(phone,password,code);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {

            case R.id.isChecke:
                // TYPE_CLASS_TEXT alone shows the text as typed. Adding
                // TYPE_TEXT_VARIATION_PASSWORD masks it. Both fields always change together.
                if (b) {
                    //如果选中，显示密码
                    mPwdEdtv.setInputType(InputType.TYPE_CLASS_TEXT);
                    mRePwdEdtv.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    //否则隐藏密码
                    mPwdEdtv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mRePwdEdtv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

        }
    }
}

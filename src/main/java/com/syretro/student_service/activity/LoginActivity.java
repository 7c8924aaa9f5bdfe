/*
 * Runs the login screen. It checks phone and password, then calls NeedhelpApi.login. On success it
 * saves the returned profile in UserPrefs and calls BuyerApi.checkMobileUsed. The resultCode of
 * that second call chooses between MainActivity, PerfectDataActivity and a fresh login screen.
 * Responses arrive in onSuccess2 and onFailure, keyed by 10018 for login and 10110 for the
 * follow-up. If UserPrefs already records both a login state and user info, initView goes straight
 * to MainActivity. The screen also links to password reset and registration, and a checkbox
 * toggles password visibility.
 */
package com.syretro.student_service.activity;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.mine.PerfectDataActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.LoginBean;
import com.syretro.student_service.widget.ClearEditText;

import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
* 登录界面
*/
public class LoginActivity extends BaseActivity implements ResultHandler,CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.id_content_line)
    LinearLayout idContentLine;
    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.phone_tv)
    ClearEditText phoneTv;
    @BindView(R.id.pwd_tv)
    ClearEditText pwdTv;
    @BindView(R.id.pwd_cb)
    CheckBox pwdCb;
    @BindView(R.id.forget_tv)
    TextView tvForget;
    @BindView(R.id.login_tv)
    TextView tvLogin;
    @BindView(R.id.registered_tv)
    TextView tvRegistere;
    private Context context;
    private NeedhelpApi loginPresenter;
    private BuyerApi userInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setTouchToHideKeyboard(idContentLine, LoginActivity.this);
        context=this;
        // Both APIs receive this activity as their handler, so their responses come back to
        // onSuccess2 and onFailure.
        userInfoPresenter=new BuyerApi(this);
        loginPresenter=new NeedhelpApi(this);
        pwdCb.setOnCheckedChangeListener(this);

        // Both stored flags must be true; otherwise the login form stays on screen. This activity
        // is not finished here.
        if (new UserPrefs(getApplicationContext()).hasLoginState()&&
                new UserPrefs(getApplicationContext()).hasUserInfo()){
            openActivity(MainActivity.class);
        }

    }



    /**
     * 登录
     */
    private void attemptLogin() {
        // 手机格式验证
        if (!CollectionUtils.isPhoneNumber(phoneTv.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (CollectionUtils.isEmpty(pwdTv.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        if(pwdTv.getText().toString().length()<6){
            ToastUtils.showShort("密码不得低于6位");
            return;
        }
        // The arguments go in the order device id, password, phone.
        loginPresenter.login(DeviceUtils.getAndroidID(),pwdTv.getText().toString(),phoneTv.getText().toString());
    }



    /**
     * Unlike the reset screen, there is no repeated-click guard, so quick repeated taps on login
     * can send several requests.
     */
    @OnClick({R.id.forget_tv, R.id.registered_tv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_tv://忘记密码
                openActivity(ForgetPsdActivity.class);
                break;

            case R.id.registered_tv://注册
                openActivity(RegisterActivity.class);
                break;
            case R.id.login_tv://登录
                attemptLogin();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only pwd_cb registers this listener. Checked shows the password as plain text; unchecked
        // masks it again.
        switch (compoundButton.getId()) {
            case R.id.pwd_cb:
                if (b) {
                    //如果选中，显示密码
                    pwdTv.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    //否则隐藏密码
                    pwdTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

        }
    }

    @Override
    public void onSuccess2(int requestName, Object result) {
        switch (requestName) {

            case 10018://点击登录
                // If the response does not parse to a LoginBean, nothing happens: no toast appears
                // and the field is not cleared.
                LoginBean loginBean=JsonUtils.parseObject((String) result,LoginBean.class);
                if (loginBean!= null) {
                    // Login codes: "100" success, "-100" no such account, "-200" wrong password,
                    // "-500" account disabled, "-300" and anything else login failed. Every
                    // non-success path clears the password field.
                    if ("100".equals(loginBean.getCode())){
                        //保存用户信息，判断是用户是否完善资料，如果未完善，转到完善资料界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("登录成功");
                                //保存用户的信息
                                UserPrefs userPrefs=new UserPrefs(getApplicationContext());
                                userPrefs.setUserId(loginBean.getUser_id());//用户ID，后续使用到了
                                userPrefs.setUserName(loginBean.getUserName());//用户名称
                                userPrefs.setNickName(loginBean.getNickName());//用户的昵称
                                userPrefs.setTrueName(loginBean.getTrue_name());//真实姓名（真名）
                                userPrefs.setVerify(loginBean.getVerify());//当前用户认证状态
                                userPrefs.setXinGeToken(loginBean.getXinGe_token());//存储信鸽推送的token
                                userPrefs.setToken(loginBean.getToken());//存储token
                                userPrefs.setMobile(loginBean.getMobile());//存储手机号码
                                userPrefs.setBirthday(loginBean.getBirthday());//存储生日
                                userPrefs.setQQ(loginBean.getQQ());//存储QQ号码
                                userPrefs.setIdNumber(loginBean.getId_number());//存储身份证号码
                                // Gender and schoolId are stored as strings by appending an empty
                                // string; for example, gender 2 becomes "2".
                                userPrefs.setGender(loginBean.getGender() + "");//存储的性别的编号
                                userPrefs.setDormitory(loginBean.getDormitory());//存储的是宿舍号
                                userPrefs.setGrowthGrade(loginBean.getGrowthGrade());//存储的是成长等级
                                userPrefs.setPhoto(loginBean.getPhoto());//存储的是用户头像
                                userPrefs.setIntegral(loginBean.getIntegral());//存储的是当前用户的积分
                                userPrefs.setIntegrity(loginBean.getIntegrity());//存储的是当前用户的信用值
                                userPrefs.setSinaOpenid(loginBean.getSina_openid());
                                userPrefs.setWeiXin(loginBean.getWeiXin());
                                userPrefs.setInterest(loginBean.getInterest());
                                userPrefs.setSchoolId(loginBean.getSchoolId() + "");//保存用户的学校id
                                userPrefs.setSchoolName(loginBean.getSchoolName());//保存用户的学校名称
                                userPrefs.setHuanxinPassword(loginBean.getHUANXIN_password());//保存用户的环信密码
                                userPrefs.setUserLevel(loginBean.getUserLevel());//保存用户的身份级别
                                // A level above 1 marks the user as high level: level 1 stores
                                // false, level 2 stores true.
                                if (loginBean.getUserLevel() > 1) {
                                    userPrefs.setHighLevel(true);
                                } else {
                                    userPrefs.setHighLevel(false);
                                }
                                userPrefs.setLoginState(true);//保存用户的状态
                                //获取环信ID
                                userInfoPresenter.checkMobileUsed(new UserPrefs(context).getHxUserName(), new UserPrefs(context).getHxAccountKey());
                            }
                        });

                    }else if ("-100".equals(loginBean.getCode())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("账号不存在");
                                pwdTv.setText("");
                            }
                        });

                    }else if ("-200".equals(loginBean.getCode())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("密码不正确");
                                pwdTv.setText("");
                            }
                        });

                    }else if ("-300".equals(loginBean.getCode())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("登录失败");
                                pwdTv.setText("");
                            }
                        });

                    }else if ("-500".equals(loginBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("账户被禁用");
                                pwdTv.setText("");
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("登录失败");  pwdTv.setText("");
                            }
                        });
                    }
                }
                break;

            case 10110://获取环信的账号密码

                // A resultCode of 0 opens MainActivity and -1 opens PerfectDataActivity. Any other
                // value shows an error and opens a new LoginActivity.
                int resultCode = JsonUtils.getInt((String) result, "resultCode");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (0 == resultCode) {//获取成功
                            openActivity(MainActivity.class);
                        } else if (-1 == resultCode) {
                            openActivity(PerfectDataActivity.class);
                        } else {
                            ToastUtils.showShort("错误！请重新登录！");
                            openActivity(LoginActivity.class);
                        }
                        // Runs after every branch, so this login instance never stays in the back
                        // stack once request 10110 answers.
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onFailure(int requestName, Object result) {
        switch (requestName) {
            // Only request 10110 is handled here. A failed login request (10018) shows no message.
            case 10110://获取环信的账号密码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("错误！请重新登录！");
                        // Opens a fresh login screen, and finish then closes this one, so the user
                        // starts over with an empty form.
                        openActivity(LoginActivity.class);
                        finish();
                    }
                });
                break;
        }
    }


}

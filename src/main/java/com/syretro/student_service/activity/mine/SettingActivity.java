/*
 * Routes taps on the settings rows to other screens and logs the user out after a confirmation
 * dialog. Logout clears stored preferences, unregisters push with this activity as callback,
 * resets app state, logs out of EMClient and opens the login screen, and both SDK callbacks only
 * log their result. initView does nothing, so all behaviour comes from the click handlers.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.base.BaseActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import unnamed.AppManager;
import unnamed.AppPrefs;
import unnamed.ClickGuard;
import unnamed.ConfirmDialog;
import unnamed.EventBusManager;
import unnamed.LogUtils;

public class SettingActivity extends BaseActivity implements EMCallBack,XGIOperateCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_pwd_change)
    LinearLayout llPwdChange;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    /**
     * Created anew on each tap of the logout row, replacing any earlier instance.
     */
    private ConfirmDialog logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

    }

    /**
     * Preferences are cleared twice, through the static AppPrefs.clearPreferences and an
     * instance's clear(). The unregisterPush result arrives in onSuccess(Object, int) or onFail,
     * and EMClient's logout result in onSuccess() or onError. LoginActivity is opened without
     * waiting for either callback.
     */
    private void logout() {
        new AppPrefs(this);
        AppPrefs.clearPreferences(this);
        XGPushManager.unregisterPush(this,this);//注销信鸽推送
        EventBusManager.getInstance().remove(SettingActivity.class);
        AppPrefs appPrefs2 = new AppPrefs(this);
        appPrefs2.clear();

        AppManager.getInstance().getCurrent().reset();
        //登出注册环信
        EMClient.getInstance().logout(true, this);
        openActivity(LoginActivity.class);
    }

    private void showLogoutConfirm() {
        logoutDialog = new ConfirmDialog(this, R.style.dialogStyle);
        logoutDialog.setMessage("是否要退出登录？");
        logoutDialog.setConfirmText("确认");
        logoutDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();

            }
        });
        // logout runs before the dialog is dismissed and this activity finished, so LoginActivity
        // has already been started when the settings screen closes.
        logoutDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                logoutDialog.dismiss();
                SettingActivity.this.finish();
            }
        });
        logoutDialog.show();
    }


    @OnClick(R.id.iv_back)
    public void onClicked(View view) {
        finish();
    }

    @OnClick({R.id.ll_pwd_change, R.id.ll_feedback, R.id.ll_contact, R.id.ll_about, R.id.ll_share,R.id.tv_return})
    public void onViewClicked(View view) {
        // Returns early whenever ClickGuard.isRepeatedClick() is true, so such a tap opens nothing.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_pwd_change:
                openActivity(ChangePsdActivity.class);
                break;
            case R.id.ll_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.ll_contact:
                openActivity(MineContactActivity.class);
                break;
            case R.id.ll_about:
                openActivity(MineAboutActivity.class);
                break;
            case R.id.tv_return:
                showLogoutConfirm();
                break;
            case R.id.ll_share:
                openActivity(MineShareActivity.class);
                break;
        }
    }

    /**
     * EMCallBack result of the EMClient logout; it is only logged.
     */
    @Override
    public void onSuccess() {
        LogUtils.e("HxLogout","onSuccess");

    }

    @Override
    public void onError(int i, String s) {
        LogUtils.e("HxLogout","onError---"+i+"---"+s);

    }

    @Override
    public void onProgress(int i, String s) {

    }
    /**
     * XGIOperateCallback result of unregistering push, told apart from the no-argument onSuccess
     * above by its parameters.
     */
    @Override
    public void onSuccess(Object o, int i) {
        LogUtils.e("UN LOGIN onSuccess",o);
    }

    @Override
    public void onFail(Object o, int i, String s) {
        LogUtils.e("UN LOGIN onFail",o);

    }

}

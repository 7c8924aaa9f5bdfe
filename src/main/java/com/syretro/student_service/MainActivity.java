package com.syretro.student_service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.syretro.student_service.activity.ChallengeActivity;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.activity.club.ClubActivity;
import com.syretro.student_service.activity.party.PartyActivity;
import com.syretro.student_service.appInfo.VersionUpdateService;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.UpdateBean;
import com.syretro.student_service.fragment.home.DemandFragment;
import com.syretro.student_service.fragment.home.HomeFragment;
import com.syretro.student_service.fragment.home.MineFragment;
import com.syretro.student_service.fragment.home.SettlementFragment;
import com.syretro.student_service.fragment.hx.ConversationListFragment;
import com.syretro.student_service.fragment.shop.SelectActivity;
import com.syretro.student_service.widget.BadgeView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import android.support.annotation.IdRes;
import unnamed.EventBusManager;
import unnamed.ResultListener;
import unnamed.HttpCallback;
import unnamed.BuyerApi;
import unnamed.HttpHelper;
import unnamed.MyConnectionListener;
import unnamed.JsonUtils;
import unnamed.JumpPreferences;
import unnamed.UserPreferences;
import unnamed.CollectionUtils;
import unnamed.VersionUtils;
import unnamed.AppManager;
import android.support.annotation.NonNull;
import unnamed.LogUtils;
import okhttp3.Response;
import unnamed.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements OnPermissionCallback,
        ResultListener, HttpCallback, RadioGroup.OnCheckedChangeListener, XGIOperateCallback {

    @BindView(R.id.replace)
    FrameLayout replace;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb_im)
    RadioButton rbIm;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.root)
    FrameLayout root;

    private Fragment currentFragment = null;
    private static long lastBackPressTime = 0;
    private PermissionHelper permissionHelper;
    private UserPreferences userPrefs;
    private BuyerApi pushHelper = null;
    private Context context;
    private ConversationListFragment conversationFragment;
    private BadgeView badgeView;
    private static EMMessageListener messageListener;
    private int unreadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        context = this;
        pushHelper = new BuyerApi(this);
        pushHelper.addDayReward(getLoginUserId());
        userPrefs = new UserPreferences(this);
        EventDispatcher.getInstance().register(this);
        permissionHelper = PermissionHelper.getInstance(this);
        requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.CAMERA);
        rg.setOnCheckedChangeListener(this);
        currentFragment = new HomeFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.replace, currentFragment);
        ft.commit();
        initChat();
        badgeView = new BadgeView(this);
        badgeView.setBackground(10, getResources().getColor(R.color.font_red_f03));
        badgeView.setTargetView(tvBadge);
        EMClient.getInstance().addConnectionListener(new MyConnectionListener(this));
        registerMessageListener();
        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(this, this);
        handleIntentType(getIntent().getIntExtra("type", -1));
        HttpHelper.getInstance().get("http://203.0.113.10:8887/appCenter/upload/json/version-app.json", 10119, this);
    }

    private void initChat() {
        EMClient.getInstance();
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
        } else {
            loginChat();
        }
        LogUtils.e("hxMessage", userPrefs.getNickname());
        AppManager.getInstance().getUserProfileManager().setNickname(userPrefs.getNickname());
        AppManager.getInstance().getUserProfileManager().setAvatar(userPrefs.getPhoto());
        AppManager.getInstance().setCurrentUserName(getPhone());
        LogUtils.e("hxMessage", AppManager.getInstance().getUserProfileManager().getCurrentUser().getNick());
        LogUtils.e("hxMessage", AppManager.getInstance().getUserProfileManager().getCurrentUser().getInitialLetter());
        LogUtils.e("hxMessage", AppManager.getInstance().getUserProfileManager().getCurrentUser().getUsername());
        LogUtils.e("hxMessage", AppManager.getInstance().getCurrentUserName());
    }

    private void registerMessageListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(final List<EMMessage> messages) {
                LogUtils.e("onMessageReceived", messages + "----------" + EMClient.getInstance().chatManager().getUnreadMsgsCount());
                if (conversationFragment == null)
                    conversationFragment = new ConversationListFragment();
                conversationFragment.refresh();
                EMClient.getInstance().chatManager().importMessages(messages);
                unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unreadCount > 0) {
                            if (null != tvBadge) {
                                tvBadge.setVisibility(View.VISIBLE);
                                if (badgeView == null) {
                                    badgeView = new BadgeView(context);
                                    badgeView.setBackground(10, getResources().getColor(R.color.font_red_f03));
                                    badgeView.setTargetView(tvBadge);
                                }
                                if (unreadCount > 99) {
                                    badgeView.setText("99+");
                                } else {
                                    badgeView.setBadgeCount(unreadCount);
                                }
                            } else {
                                if (badgeView != null) {
                                    badgeView.setBadgeCount(unreadCount);
                                }
                                if (tvBadge != null) {
                                    tvBadge.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                LogUtils.e("onCmdMessageReceived", messages);
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
                LogUtils.e("onMessageReadAckReceived", messages);
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
                LogUtils.e("onMessageDeliveryAckReceived", message);
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                LogUtils.e("onMessageChanged", message);
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void loginChat() {
        LogUtils.e("HX","cell="+getPhone()+",pwd="+getPhone());
        EMClient.getInstance().login(getPhone(), getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.e("onSuccess", "onSuccess-----" + userPrefs.getNickname() + "------" + userPrefs.getPhoto());
            }


            @Override
            public void onError(int i, String s) {
                LogUtils.e("onError", "" + (EMClient.getInstance().getChatConfig().getAccessToken() != null));
                LogUtils.e("onError", "" + EMClient.getInstance().getChatConfig().getAppKey());
                LogUtils.e("onError", "onError");
                LogUtils.e("devuser", "登录失败 Error code:" + i + ", message:" + s);
                switch (i) {
                    // 网络异常 2
                    case EMError.NETWORK_ERROR:
                        ToastUtils.showShort("网络错误 code: " + i + ", message:" + s);
                        break;
                    // 无效的用户名 101
                    case EMError.INVALID_USER_NAME:
                        ToastUtils.showShort("无效的用户名 code: " + i + ", message:" + s);
                        break;
                    // 无效的密码 102
                    case EMError.INVALID_PASSWORD:
                        ToastUtils.showShort("无效的密码 code: " + i + ", message:" + s);
                        break;
                    // 用户认证失败，用户名或密码错误 202
                    case EMError.USER_AUTHENTICATION_FAILED:
                        ToastUtils.showShort("用户认证失败，用户名或密码错误 code: " + i + ", message:" + s);
                        break;
                    // 用户不存在 204
                    case EMError.USER_NOT_FOUND:
                        ToastUtils.showShort("用户不存在 code: " + i + ", message:" + s);
                        break;
                    // 无法访问到服务器 300
                    case EMError.SERVER_NOT_REACHABLE:
                        ToastUtils.showShort("无法访问到服务器 code: " + i + ", message:" + s);
                        break;
                    // 等待服务器响应超时 301
                    case EMError.SERVER_TIMEOUT:
                        ToastUtils.showShort("等待服务器响应超时 code: " + i + ", message:" + s);
                        break;
                    // 服务器繁忙 302
                    case EMError.SERVER_BUSY:
                        ToastUtils.showShort("服务器繁忙 code: " + i + ", message:" + s);
                        break;
                    // 未知 Server 异常 303
                    case EMError.SERVER_UNKNOWN_ERROR:
                        ToastUtils.showShort("未知的服务器异常 code: " + i + ", message:" + s);
                        break;
                    default:
                        ToastUtils.showShort("ml_sign_in_failed code: " + i + ", message:" + s);
                        break;
                }
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.e("onProgress", "onProgress");
            }
        });
    }

    private void handleIntentType(int type) {
        switch (type) {
            case 1:
                rb3.setChecked(true);
                break;
            case 2:
                if (new JumpPreferences(this).isJumpPending()) {
                    openActivity(PartyActivity.class);
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 3:
                if (new JumpPreferences(this).isJumpPending()) {
                    openActivity(ClubActivity.class);
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 4:
                if (new JumpPreferences(this).isJumpPending()) {
                    openActivity(SelectActivity.class);
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 5:
                if (new JumpPreferences(this).isJumpPending()) {
                    startActivity(new Intent(this, ChallengeActivity.class));
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 6:
                if (new JumpPreferences(this).isJumpPending()) {
                    rb2.setChecked(true);
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 7:
                if (new JumpPreferences(this).isJumpPending()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    Fragment mineFragment = new MineFragment();
                    mineFragment.setArguments(bundle);
                    EventDispatcher.getInstance().post(mineFragment);
                    new JumpPreferences(this).setJumpPending(false);
                }
                break;
            case 8:
                rb4.setChecked(true);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void showUpdateDialog(String ver, final String url, String info) {
        if (!CollectionUtils.isServiceRunning(this, "com.syretro.student_service.appInfo.VersionUpdateService")) {
            if (Build.VERSION.SDK_INT <= 19) {
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("发现新版本：v" + ver).setMessage(info).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpdateService(url);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventBusManager.getInstance().exitApp(context);
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(this).setTitle("发现新版本：v" + ver).setMessage(info).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpdateService(url);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventBusManager.getInstance().exitApp(context);
                            }
                        }).show();
            }
        }
    }

    private void startUpdateService(String url) {
        startService(new Intent(this, VersionUpdateService.class).putExtra("url", url));
    }

    private String getPhone() {
        return new UserPreferences(this).getPhone();
    }

    private String getLoginUserId() {
        return new UserPreferences(this).getUserId();
    }

    private String getPassword() {
        return new UserPreferences(this).getHuanxinPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        LogUtils.e("onResume", unreadCount);
        if (unreadCount > 0) {
            tvBadge.setVisibility(View.VISIBLE);
            if (badgeView == null) {
                badgeView = new BadgeView(context);
                badgeView.setBackground(10, getResources().getColor(R.color.font_red_f03));
                badgeView.setTargetView(tvBadge);
            }
            if (unreadCount > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setBadgeCount(unreadCount);
            }
        } else {
            if (badgeView != null) {
                badgeView.setBadgeCount(unreadCount);
            }
            tvBadge.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Fragment event) {
        if (null != currentFragment) {
            if (event instanceof SettlementFragment) {
                switchFragment(currentFragment, event);
                rb3.setChecked(true);
            } else {
                switchFragmentWithBackStack(currentFragment, event);
            }
        }
    }

    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.replace, to).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commit();
            }
        }
    }

    private void switchFragmentWithBackStack(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.replace, to).addToBackStack(null).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                HomeFragment home = new HomeFragment();
                switchFragment(currentFragment, home);
                break;
            case R.id.rb2:
                DemandFragment shop = new DemandFragment();
                switchFragment(currentFragment, shop);
                break;
            case R.id.rb_im:
                conversationFragment = new ConversationListFragment();
                conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
                    @Override
                    public void onListItemClicked(EMConversation conversation) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        LogUtils.e("isGroup",conversation.getType());
                        bundle.putInt("chatType", conversation.isGroup() ? 2 : 1);
                        bundle.putString("userId", conversation.getUserName());
                        openActivityWithBundle(bundle, HXChatActivity.class);
                    }
                });
                switchFragment(currentFragment, conversationFragment);
                break;
            case R.id.rb3:
                SettlementFragment cart = new SettlementFragment();
                switchFragment(currentFragment, cart);
                break;
            case R.id.rb4:
                MineFragment mine = new MineFragment();
                switchFragment(currentFragment, mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.isAdded() && !f.isHidden()) {
                    currentFragment = f;
                }
            }
            return;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) < 2000) {
            EventBusManager.getInstance().exitApp(this);
        } else {
            lastBackPressTime = currentTime;
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestPermissions(String... permissions) {
        permissionHelper.setForceAccepting(false).request((Object) permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissions) {

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissions) {

    }

    @Override
    public void onPermissionPreGranted(@NonNull String rationale) {

    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String message) {
        permissionHelper.requestAfterExplanation(message);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String message) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onSuccess(Object data, int flag) {
        String token = (String) data;
        if (CollectionUtils.isEmpty(userPrefs.getXgToken()) || !userPrefs.getXgToken().equals(token)) {
            pushHelper.updateXinGeToken(getLoginUserId(), token);
        }
        Log.e("TPush", "注册成功，设备token为：" + data);
        LogUtils.e("TPush", "注册成功，设备token为：" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
        LogUtils.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }

    @Override
    public void onSuccess2(int requestCode, Object data) {
        switch (requestCode) {
            case 10118:
                BackBean backBean = JsonUtils.fromJson((String) data, BackBean.class);
                int resultCode = backBean.getResultCode();
                if (resultCode == 0) {
                    LogUtils.e("更新token成功");
                }
                break;
        }
    }

    @Override
    public void onError2(int requestCode, String message) {

    }

    @Override
    public void onFailure(int i, Object o) {

    }

    @Override
    public void onResponse(int i, Response response) throws IOException {
        final UpdateBean updateBean = JsonUtils.fromJson(response.body().string(), UpdateBean.class);
        LogUtils.e("onSucceed", VersionUtils.compareVersion(updateBean.getAndroid().getVer(), VersionUtils.getVersionName(this)));
        if (VersionUtils.compareVersion(updateBean.getAndroid().getVer(), VersionUtils.getVersionName(this)) == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUpdateDialog(updateBean.getAndroid().getVer(), updateBean.getAndroid().getUrl(), updateBean.getAndroid().getInfo());
                }
            });
        }
    }
}

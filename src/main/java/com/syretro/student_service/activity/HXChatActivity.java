/*
 * Hosts the Hyphenate (EMClient) chat UI. On start it logs in to the chat server with credentials
 * from UserPrefs, but only if no earlier login is recorded. It then adds either a ChatFragment for
 * one user or a ConversationListFragment to fl_replace, chosen by the "type" extra. Login runs
 * asynchronously, and the fragment is added without waiting for it to finish.
 */
package com.syretro.student_service.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.fragment.hx.ChatFragment;
import com.syretro.student_service.fragment.hx.ConversationListFragment;

import unnamed.LogUtils;
import unnamed.UserPrefs;

public class HXChatActivity extends BaseActivity {

    //聊天界面/会话列表界面
    private Fragment currentFragment = null;
    private int mType = -1;
    private String userId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_hx_chat;
    }

    @Override
    public void initView() {
        loginHuanxin();
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // type of 1 opens a single chat; any other value, or a missing key (default -1), shows the
        // conversation list.
        if (1 == getIntent().getExtras().getInt("type", -1)) {
            // If no userId is supplied, the default "10000" is used.
            userId = getIntent().getExtras().getString("userId", "10000");
            currentFragment = new ChatFragment();//跳转至聊天界面
            Bundle bundle = new Bundle();
            LogUtils.log("chatType",getIntent().getIntExtra("chatType", 1));
            // chatType defaults to 1 and is passed to the fragment along with userId.
            bundle.putInt("chatType", getIntent().getIntExtra("chatType", 1));
            bundle.putString("userId", userId);
            currentFragment.setArguments(bundle);
        } else {
            currentFragment = new ConversationListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_replace, currentFragment);
        transaction.commit();
    }

    private void loginHuanxin() {
        LogUtils.log("HXLogin",getHxUsername());
        // Skips login when an earlier session is still recorded, so the stored credentials are
        // used only when there is none.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(getHxUsername(), getHxPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // After a successful login, groups and conversations are loaded into the
                    // client so the fragments can show them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtils.log("onSuccess","登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int i, String s) {
                }

                @Override
                public void onError(int i, String s) {
                    // A failure is only logged. The screen stays up and no retry is made.
                    LogUtils.log("onError","登录聊天服务器失败！");
                }
            });
        }
    }

    /**
     * 获取环信聊天用户名称
     */
    private String getHxUsername() {
        UserPrefs pres = new UserPrefs(this);
        return pres.getHxUserName();
    }

    /**
     * 获取环信聊天用密码
     */
    private String getHxPassword() {
        UserPrefs pres = new UserPrefs(this);
        return pres.getHxPassword();
    }

    /**
     * 跳转
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Does nothing if the target is already current. Otherwise it hides the current fragment
        // and adds the target on first use, or shows it if already added, so both fragments keep
        // their state.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fl_replace, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
}

/*
 * Shows the EaseUI conversation list, logs into the chat server if no earlier session exists, and
 * merges club entries fetched from the backend into the app's contact map so conversations can
 * show club names and images. setUpView starts both the login and the club request; the reply
 * arrives in onSuccess2, which merges, saves and publishes the contacts through ChatUserHelper and
 * AppManager, then refreshes the list on the UI thread. UserPrefs supplies the chat credentials,
 * the user id sent as token and the last stored club version.
 */
package com.syretro.student_service.fragment.hx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.syretro.student_service.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BuyerApi;
import unnamed.ChatUserHelper;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class ConversationListFragment extends EaseConversationListFragment implements ResponseCallback {

    private BuyerApi presenter;
    private UserPrefs prefs;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // prefs is not assigned yet at this point, so the login path reads its credentials through
        // fresh UserPrefs instances in getUsername and getPassword.
        loginToServer();
        prefs = new UserPrefs(getActivity());
        presenter = new BuyerApi(this);
        presenter.getClubByUser(getToken());
    }

    private void reset() {

    }

    private void loginToServer() {
        // Skips login when the SDK reports an earlier session; on success it loads groups and
        // conversations so the list has local data, while a failure is only logged.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(getUsername(),
                    getPassword(),
                    new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            LogUtils.e("onSuccess", "登录聊天服务器成功！");
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtils.e("onError", "登录聊天服务器失败！");
                        }
                    });
        }
    }

    private String getUsername() {
        return new UserPrefs(getActivity()).getChatUsername();
    }

    private String getPassword() {
        return new UserPrefs(getActivity()).getChatPassword();
    }

    /**
     * Depends on prefs, so it is only usable after setUpView has assigned it.
     */
    private String getToken() {
        return prefs.getUserId();
    }

    @Override
    public void onSuccess2(int requestId, Object t) {
        switch (requestId) {
            case 10116:
                String GroupInfoBeanJson = (String) t;
                final GroupInfoBean bean = JsonUtils.fromJson(GroupInfoBeanJson, GroupInfoBean.class);
                if (bean != null) {
                    if (bean.getResultCode() == 0) {
                        Activity activity = getActivity();
                        if (activity == null) break;
                        final ChatUserHelper helper = new ChatUserHelper(activity);
                        // Contacts are rebuilt only when the server's club version is at least the
                        // stored one, and equal versions still rebuild. For example with 4 stored,
                        // a server value of 4 or 5 rebuilds and stores that value, while 3 skips
                        // straight to the refresh.
                        if (bean.getItemList().getClub_versions() >= prefs.getClubVersion()) {
                            prefs.setClubVersion(bean.getItemList().getClub_versions());
                            Map<String, EaseUser> map = new HashMap<>();
                            final List<EaseUser> userList = new ArrayList<EaseUser>();
                            // Starts from the existing contacts so non-club entries survive; club
                            // entries then overwrite any contact with the same id.
                            map.putAll(AppManager.getInstance().getContactList());
                            for (int i = 0; i < bean.getItemList().getList().size(); i++) {
                                EaseUser easeUser = new EaseUser(bean.getItemList().getList().get(i).getId());
                                easeUser.setNick(bean.getItemList().getList().get(i).getClubName());
                                easeUser.setAvatar(bean.getItemList().getList().get(i).getImg());
                                map.put(bean.getItemList().getList().get(i).getId(), easeUser);
                            }
                            for (String k : map.keySet()) {
                                userList.add(map.get(k));
                            }
                            helper.saveContacts(userList);
                            // The map returned by AppManager is cleared and refilled with the
                            // merged entries after the same entries have been saved through the
                            // helper.
                            AppManager.getInstance().getContactList().clear();
                            AppManager.getInstance().getContactList().putAll(map);
                            AppManager.getInstance().getSettings().setContactsSynced(true);
                            AppManager.getInstance().setContactsReady(true);
                        }
                        // Runs whether or not the version check passed, but not when the activity
                        // is gone, since that case breaks out earlier.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                conversationListView.refresh();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Failed requests are ignored, so the contact map and list keep whatever they already had.
     */
    @Override
    public void onFailure(int requestId, Object t) {

    }
}

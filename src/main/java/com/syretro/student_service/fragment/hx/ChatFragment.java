/*
 * Customizes the EaseUI chat screen: after the base view is set up it registers itself as the chat
 * helper, titles the conversation with the peer's nickname from AppManager when a user entry
 * exists, and stamps each outgoing message with a robot flag plus the current user's avatar and
 * nickname. Most helper callbacks are empty or return defaults, so the base fragment's own
 * handling applies to them.
 */
package com.syretro.student_service.fragment.hx;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import unnamed.AppManager;
import unnamed.LogUtils;
import unnamed.StateListener;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    private StateListener chatPresenter;


    @Override
    protected void setUpView() {
        super.setUpView();
        // Registering this object as the helper routes onSetMessageAttributes and the click
        // callbacks below to this class.
        setChatFragmentListener(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser easeUser = AppManager.getInstance().getUserInfo(toChatUsername);
            if (easeUser != null) {
                String nick = easeUser.getNick();
                titleBar.setTitle(nick);
            }
        }

        LogUtils.e("hxTitle", toChatUsername);

        // Unlike the block above, this lookup runs for every chat type, so any chat id with a
        // stored user entry gets that nickname as its title; with no entry the title is left as it
        // was.
        if (AppManager.getInstance().getUserInfo(toChatUsername) != null) {
            titleBar.setTitle(AppManager.getInstance().getUserInfo(toChatUsername).getNick());
            LogUtils.e("hxTitle", AppManager.getInstance().getUserInfo(toChatUsername).getNick());
        }

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * Custom attributes: em_robot_message is always true, while userPic and userName are added
     * only when the current profile has a non-empty avatar or nickname, so a receiver may find
     * either key missing.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        //设置消息中的机器人属性为true
        message.setAttribute("em_robot_message", true);
        //将当前用户的头像和昵称放入消息扩展属性
        String userPic = AppManager.getInstance().getProfileManager().getCurrentUser().getAvatar();
        if (!TextUtils.isEmpty(userPic)) {
            message.setAttribute("userPic", userPic);
        }
        String isSeller = AppManager.getInstance().getProfileManager().getCurrentUser().getNick();
        if (!TextUtils.isEmpty(isSeller)) {
            message.setAttribute("userName", isSeller);
        }
        LogUtils.e("hxMessage",isSeller);
        LogUtils.e("hxMessage",userPic);
    }


}

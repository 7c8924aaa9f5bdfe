/*
 * Stand-in (stubs/) for the chat SDK's conversation: written from the app's callers and the
 * stand-in chat screens. It holds one user's messages with one peer or group.
 */
package com.hyphenate.chat;

import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String id;
    private final int chatType;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, int chatType) {
        this.id = id;
        this.chatType = chatType;
    }

    public EMConversationType getType() {
        return isGroup() ? EMConversationType.GroupChat : EMConversationType.Chat;
    }

    public boolean isGroup() {
        return chatType == EaseConstant.CHATTYPE_GROUP;
    }

    /** The peer's account name, or the group id. */
    public String getUserName() {
        return id;
    }

    /**
     * Gives a copy of every message kept, whereas the SDK gives only the messages loaded into
     * memory so far.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    synchronized void add(EMMessage message) {
        for (EMMessage kept : messages) {
            if (kept.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }
}

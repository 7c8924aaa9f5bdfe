/*
 * Stand-in (stubs/) for the chat SDK's chat manager: written from the app's callers and the
 * stand-in chat screens. Each account's conversations live in the app's process; a message sent
 * to another account waits until that account logs in and is then delivered, unread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    // account -> (conversation id -> conversation)
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    // account -> messages sent to it that it has not received yet
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /** Unread messages over all the signed-in user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : own().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Puts messages into the signed-in user's conversations; ones already kept are skipped. */
    public synchronized void importMessages(List<EMMessage> messages) {
        String me = client.getCurrentUser();
        if (me == null) {
            return;
        }
        for (EMMessage message : messages) {
            String peer = message.getChatType() == EaseConstant.CHATTYPE_GROUP || !me.equals(message.getTo())
                    ? message.getTo() : message.getFrom();
            conversation(me, peer, message.getChatType()).add(message);
        }
    }

    /**
     * The signed-in user's conversation with a user or group, made when new. Signed out, it is a
     * conversation that is not kept.
     */
    public synchronized EMConversation getConversation(String id, int chatType) {
        // Takes the chat type as an int, where the library's getConversation takes its
        // conversation type enum.
        String me = client.getCurrentUser();
        return me == null ? new EMConversation(id, chatType) : conversation(me, id, chatType);
    }

    /** The signed-in user's conversations that hold messages, latest first. */
    public synchronized List<EMConversation> getAllConversations() {
        // Returns a sorted list that leaves out empty conversations, where the library returns a
        // map keyed by conversation id.
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : own().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    /**
     * Sends a message as the signed-in user: it is kept, read, in the sender's conversation and,
     * for a single chat, waits for the receiver. Returns false when no one is signed in.
     */
    public boolean sendMessage(EMMessage message) {
        // Stores the message at once and returns a flag, where the library's sendMessage returns
        // nothing and reports the outcome through the message's callback.
        String me = client.getCurrentUser();
        if (me == null) {
            return false;
        }
        message.setSent(me, System.currentTimeMillis());
        synchronized (this) {
            conversation(me, message.getTo(), message.getChatType()).add(message);
            if (message.getChatType() != EaseConstant.CHATTYPE_GROUP && !me.equals(message.getTo())) {
                List<EMMessage> queue = waiting.get(message.getTo());
                if (queue == null) {
                    queue = new ArrayList<>();
                    waiting.put(message.getTo(), queue);
                }
                queue.add(message.receivedCopy());
            }
        }
        return true;
    }

    /** Delivers the messages that waited for a user who has just logged in. */
    void deliverWaiting(String user) {
        List<EMMessage> received;
        synchronized (this) {
            received = waiting.remove(user);
            if (received == null || !user.equals(client.getCurrentUser())) {
                if (received != null) {
                    waiting.put(user, received);
                }
                return;
            }
            importMessages(received);
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(received);
        }
    }

    private Map<String, EMConversation> own() {
        String me = client.getCurrentUser();
        if (me == null) {
            return Collections.emptyMap();
        }
        Map<String, EMConversation> map = conversations.get(me);
        return map == null ? Collections.<String, EMConversation>emptyMap() : map;
    }

    private EMConversation conversation(String user, String id, int chatType) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, chatType);
            map.put(id, conversation);
        }
        return conversation;
    }
}

/*
 * Stand-in (stubs/) for the chat SDK's message: written from the app's callers and the stand-in
 * chat screens. Text messages only.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    private final String msgId;
    private final String text;
    private final String to;
    private final int chatType;
    private final Map<String, Object> attributes = new HashMap<>();
    private String from;
    private long msgTime;
    private volatile boolean unread;

    private EMMessage(String msgId, String text, String to, int chatType) {
        this.msgId = msgId;
        this.text = text;
        this.to = to;
        this.chatType = chatType;
    }

    /** A text message to a user (chat type 1) or a group (2), to hand to sendMessage. */
    public static EMMessage createTxtSendMessage(String text, String to, int chatType) {
        // Takes the chat type as an argument here, whereas the SDK's createTxtSendMessage takes
        // only the text and the receiver, and the chat type is set afterwards with setChatType.
        return new EMMessage(UUID.randomUUID().toString(), text, to, chatType);
    }

    public synchronized void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getText() {
        return text;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public int getChatType() {
        return chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    void setSent(String from, long time) {
        this.from = from;
        this.msgTime = time;
    }

    /** The receiver's copy: same id and content, unread. */
    synchronized EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, text, to, chatType);
        copy.attributes.putAll(attributes);
        copy.setSent(from, msgTime);
        copy.unread = true;
        return copy;
    }

    @Override
    public String toString() {
        return from + " -> " + to + ": " + text;
    }
}

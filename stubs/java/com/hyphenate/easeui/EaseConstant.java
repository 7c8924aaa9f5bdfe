/*
 * Stand-in (stubs/) for the chat UI's constants: written from the app's callers (chat type 1 for
 * a single chat, 2 for a group; the chat screen's arguments "chatType" and "userId").
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
}

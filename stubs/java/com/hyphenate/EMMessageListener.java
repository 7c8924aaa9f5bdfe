/*
 * Stand-in (stubs/) for the chat SDK's message listener: written from the app's callers.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Told on the main thread when messages reach the signed-in user. This stand-in delivers a
 * user's waiting messages when that user logs in; it has no read or delivery receipts.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}

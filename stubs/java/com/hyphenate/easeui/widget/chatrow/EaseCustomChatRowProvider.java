/*
 * Stand-in (stubs/) for the chat UI's custom row provider: written from the app's callers, which
 * only name it as a return type (and return null). The stand-in chat screen has one row kind.
 */
package com.hyphenate.easeui.widget.chatrow;

/**
 * Has no methods, unlike EaseUI's provider.
 */
public interface EaseCustomChatRowProvider {
}

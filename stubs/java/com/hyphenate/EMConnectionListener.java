/*
 * Stand-in (stubs/) for the chat SDK's connection listener: written from the app's callers (its
 * connection listeners implement it).
 */
package com.hyphenate;

/**
 * Told on the main thread when the chat connection comes up (after a login) or goes down.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}

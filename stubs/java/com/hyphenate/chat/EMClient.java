/*
 * Stand-in (stubs/) for the chat SDK's client: written from the app's callers. The chat service
 * can't be reached here, so this keeps the chat accounts, the signed-in user and (through
 * EMChatManager) the messages in the app's process. Callbacks come on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    // account name -> password
    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final GroupManager groupManager = new GroupManager();
    private final ChatConfig chatConfig = new ChatConfig();
    private volatile String currentUser;
    private volatile String accessToken;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a chat account; fails with INVALID_USER_NAME, INVALID_PASSWORD or USER_ALREADY_EXIST.
     */
    public void createAccount(String username, String password) throws HyphenateException {
        // Accounts are kept in memory and checked at once here, whereas the SDK's createAccount
        // registers the account with the chat server as a blocking call that must run off the main
        // thread.
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "username is empty");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "password is empty");
        }
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists");
            }
            accounts.put(username, password);
        }
    }

    /**
     * Signs the account in when the password matches. On success the connection listeners hear
     * onConnected, then the callback onSuccess, then the message listeners get the messages that
     * waited for this user.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        final int error;
        final String message;
        synchronized (accounts) {
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
                message = "username is empty";
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
                message = "password is empty";
            } else if (!accounts.containsKey(username)) {
                error = EMError.USER_NOT_FOUND;
                message = "user not found";
            } else if (!accounts.get(username).equals(password)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
                message = "wrong username or password";
            } else if (currentUser != null && !currentUser.equals(username)) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "another user is logged in";
            } else {
                error = 0;
                message = null;
                currentUser = username;
                accessToken = UUID.randomUUID().toString();
            }
        }
        // Results come on the main thread in this stub, whereas the SDK calls EMCallBack and
        // connection listeners on its own background threads.
        post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    callback.onError(error, message);
                    return;
                }
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
                chatManager.deliverWaiting(username);
            }
        });
    }

    /**
     * unbindToken is ignored here and signing out takes effect at once, whereas the SDK uses that
     * flag to unbind the device's push token when it logs out from the server.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        accessToken = null;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in account, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Groups: a group's messages are kept in its conversation, so there is nothing to load.
     */
    public static class GroupManager {
        /**
         * Empty here, whereas the SDK loads the joined groups from its local database into memory.
         */
        public void loadAllGroups() {
        }
    }

    public class ChatConfig {
        /** The token of the current login, or null when signed out. */
        public String getAccessToken() {
            return accessToken;
        }

        /** No service, so no app key is configured here. */
        public String getAppKey() {
            // Always null in this stub, whereas the SDK returns the app key the client was
            // configured with.
            return null;
        }
    }
}

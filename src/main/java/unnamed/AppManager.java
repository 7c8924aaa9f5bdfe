/*
 * A lazily created singleton: init stores the application context, and getContactList builds the
 * contact map once. The inner UserProfileManager holds the user's nick and avatar and reads the
 * outer currentUserName. So getUserInfo answers the user's own name with a freshly built profile
 * and looks up every other name in the contact map. Four getters return the one profile manager.
 */
package unnamed;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's chat helper: the signed-in user's chat name and profile (nick and avatar), and the
 * contacts (users and clubs) whose nick and avatar the chat screens show. The contacts start
 * from the ones ChatUserHelper kept on the device.
 */
public class AppManager {
    private static AppManager instance;

    private Context appContext;
    private String currentUserName;
    private Map<String, EaseUser> contactList;
    private boolean contactsReady;
    private final UserProfileManager profileManager = new UserProfileManager();
    private final Settings settings = new Settings();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Must run before the first getContactList, because a map built while appContext is null
        // starts empty and is never reloaded from the device.
        appContext = context.getApplicationContext();
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public UserProfileManager getUserProfileManager() {
        return profileManager;
    }

    public UserProfileManager getProfileManager() {
        return profileManager;
    }

    public UserProfileManager getCurrentUser() {
        return profileManager;
    }

    public UserProfileManager getCurrent() {
        return profileManager;
    }

    /**
     * The signed-in user's profile for his own chat name, else the contact; null when unknown.
     */
    public EaseUser getUserInfo(String username) {
        // Each call for the user's own name builds a new EaseUser, so changes to it are not kept;
        // a name that is neither the user's nor a contact's gives null.
        if (username != null && username.equals(currentUserName)) {
            return profileManager.getCurrentUser();
        }
        return getContactList().get(username);
    }

    /** The contacts by chat name; callers may change the map. */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            // The synchronized wrapper guards single calls such as put, get and remove; iterating
            // it still needs the map's own lock.
            contactList = Collections.synchronizedMap(new HashMap<String, EaseUser>());
            if (appContext != null) {
                contactList.putAll(new ChatUserHelper(appContext).getGroups());
            }
        }
        return contactList;
    }

    public void setContactsReady(boolean contactsReady) {
        this.contactsReady = contactsReady;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * The signed-in user's chat profile, attached to the messages he sends.
     */
    public class UserProfileManager {
        private String nickname;
        private String avatar;

        public synchronized EaseUser getCurrentUser() {
            // Uses the outer class's current chat name, which is null after reset.
            EaseUser user = new EaseUser(currentUserName);
            user.setNick(nickname);
            user.setAvatar(avatar);
            return user;
        }

        public synchronized void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNickName(String nickname) {
            setNickname(nickname);
        }

        public synchronized void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setPhoto(String avatar) {
            setAvatar(avatar);
        }

        /** Forgets the profile and the chat name, on logout. */
        public synchronized void reset() {
            nickname = null;
            avatar = null;
            // Clearing the outer currentUserName here means getUserInfo no longer treats any name
            // as the user's own.
            currentUserName = null;
        }
    }

    public static class Settings {
        private boolean contactsSynced;

        public void setContactsSynced(boolean contactsSynced) {
            this.contactsSynced = contactsSynced;
        }
    }
}

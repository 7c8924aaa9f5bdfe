/*
 * Stores one preferences entry per contact, keyed by chat name, whose value is a JSON object with
 * nick and avatar. setUser and saveContacts both write through put and commit with apply.
 * getGroups reads every entry back into a new map whose remove also deletes the stored entry and
 * the AppManager contact.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the chat contacts (users and clubs, with nick and avatar) on the device, so the chat
 * screens still name them after a restart.
 */
public class ChatUserHelper {
    private static final String PREFS = "chat_contacts";
    private final SharedPreferences prefs;

    public ChatUserHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setUser(EaseUser user) {
        SharedPreferences.Editor editor = prefs.edit();
        put(editor, user);
        // apply writes to disk in the background, while the in-memory preferences change at once.
        editor.apply();
    }

    public void saveContacts(List<EaseUser> users) {
        SharedPreferences.Editor editor = prefs.edit();
        for (EaseUser user : users) {
            put(editor, user);
        }
        editor.apply();
    }

    /**
     * The kept contacts by chat name (a club's is its group id). Removing one from the map
     * forgets it, on the device and in AppManager's contacts.
     */
    public Map<String, EaseUser> getGroups() {
        // A new map on each call; only removal reaches storage, while put on it stores nothing.
        Map<String, EaseUser> groups = new HashMap<String, EaseUser>() {
            @Override
            public EaseUser remove(Object key) {
                prefs.edit().remove(String.valueOf(key)).apply();
                AppManager.getInstance().getContactList().remove(key);
                return super.remove(key);
            }
        };
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                // A value that is not JSON is logged and skipped, so one bad entry does not stop
                // the others from loading.
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                EaseUser user = new EaseUser(entry.getKey());
                user.setNick(json.optString("nick", null));
                user.setAvatar(json.optString("avatar", null));
                groups.put(entry.getKey(), user);
            } catch (JSONException e) {
                Log.e("ChatUserHelper", e.getMessage());
            }
        }
        return groups;
    }

    private static void put(SharedPreferences.Editor editor, EaseUser user) {
        try {
            JSONObject json = new JSONObject();
            json.put("nick", user.getNick());
            // JSONObject.put with a null value removes the key, so a contact with no avatar is
            // stored without that field, and optString's null fallback in getGroups reads it back
            // as null.
            json.put("avatar", user.getAvatar());
            editor.putString(user.getUsername(), json.toString());
        } catch (JSONException e) {
            Log.e("ChatUserHelper", e.getMessage());
        }
    }
}

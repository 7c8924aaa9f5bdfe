/*
 * Builds a new EaseUser on each call and puts it in AppManager's contact map, replacing any entry
 * under the same chat id; nothing is written to the device.
 */
package unnamed;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Caches a chat peer's nick and avatar in memory (AppManager's contacts) for the chat screens.
 */
public class ChatCacheHelper {

    public static void cacheUserInfo(String chatId, String nick, String avatar) {
        EaseUser user = new EaseUser(chatId);
        user.setNick(nick);
        user.setAvatar(avatar);
        AppManager.getInstance().getContactList().put(chatId, user);
    }
}

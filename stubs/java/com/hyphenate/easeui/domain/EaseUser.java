/*
 * Stand-in (stubs/) for the chat UI's user: written from the app's callers. A chat account (or
 * group) name with the nick and avatar the chat screens show for it.
 */
package com.hyphenate.easeui.domain;

import java.util.Locale;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The upper-case first letter of the nick (else the name), or "#" when it is no letter. */
    public String getInitialLetter() {
        // A nick starting with a Chinese character gives "#" here, whereas EaseUI takes the
        // initial from its pinyin.
        String name = nick != null && !nick.isEmpty() ? nick : username;
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        return (first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')
                ? String.valueOf(first).toUpperCase(Locale.ROOT) : "#";
    }
}

/*
 * Can be constructed under this name only; all behaviour, the file and the keys come from
 * UserPreferences.
 */
package unnamed;

import android.content.Context;

/**
 * A screen's name for UserPreferences: the same preferences file and the same keys.
 */
public class UserPrefs extends UserPreferences {
    public UserPrefs(Context context) {
        super(context);
    }
}

/*
 * Adds nothing to UserPreferences; the constructor only passes the context up.
 */
package unnamed;

import android.content.Context;

/**
 * A screen's name for UserPreferences: the same preferences file and the same keys.
 */
public class AppPrefs extends UserPreferences {
    public AppPrefs(Context context) {
        super(context);
    }
}

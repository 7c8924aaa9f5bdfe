/*
 * Lets a screen build the shared user preferences under this class name, with nothing added.
 */
package unnamed;

import android.content.Context;

/**
 * A screen's name for UserPreferences: the same preferences file and the same keys.
 */
public class JumpPreferences extends UserPreferences {
    public JumpPreferences(Context context) {
        super(context);
    }
}

/*
 * Can be constructed under this name only; all behaviour, the file and the keys come from
 * UserPreferences.
 */
package unnamed;

import android.content.Context;

/**
 * A screen's name for UserPreferences: the same preferences file and the same keys.
 */
public class SpUtil extends UserPreferences {
    public SpUtil(Context context) {
        super(context);
    }
}

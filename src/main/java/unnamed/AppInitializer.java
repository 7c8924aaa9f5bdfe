/*
 * An eagerly built singleton: getInstance always returns the same object, and init only stores the
 * application, a later call replacing an earlier one.
 */
package unnamed;

import android.app.Application;

/**
 * The app-wide set-up MyApplication runs once at start; the services it starts (chat, push) are
 * set up by AppManager and the main screen, so this only keeps the application.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private Application application;

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}

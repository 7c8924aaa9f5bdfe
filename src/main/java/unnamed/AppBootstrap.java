/*
 * The static entry point has an empty body, so calling it has no effect and needs no order.
 */
package unnamed;

import android.app.Application;

/**
 * The first set-up step of MyApplication.onCreate, the place where a build split into several
 * class files installs the others. Here the app's classes load from one class path, so there is
 * nothing to install.
 */
public class AppBootstrap {
    public static void install(Application application) {
    }
}

/*
 * Each instance registers itself under its name in a static concurrent map on construction, and
 * getApp looks it up.
 */
package firebasecore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An app, registered under its name when made. */
public final class AppRegistry {
    private static final Map<String, AppRegistry> APPS = new ConcurrentHashMap<>();

    public AppRegistry(String name) {
        // A second app with the same name replaces the first.
        APPS.put(name, this);
    }

    public static AppRegistry getApp(String name) {
        AppRegistry app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("No app named " + name + " exists");
        }
        return app;
    }
}

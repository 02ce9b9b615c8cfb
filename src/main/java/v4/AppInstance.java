package v4;

import java.util.HashMap;
import java.util.Map;

/** A named app instance; it can be found by its name from creation until it is deleted. */
public class AppInstance {
    /**
     * Every method below holds this map's monitor while reading or changing it.
     */
    private static final Map<String, AppInstance> APPS = new HashMap<>();
    public final String name;

    public AppInstance(String name) {
        this.name = name;
        synchronized (APPS) {
            // Reusing a name replaces the earlier app, whose delete then throws.
            APPS.put(name, this);
        }
    }

    public static AppInstance forName(String name) {
        synchronized (APPS) {
            AppInstance app = APPS.get(name);
            // Unknown or deleted names throw rather than return null.
            if (app == null) throw new IllegalStateException("No app named " + name);
            return app;
        }
    }

    public void delete() {
        synchronized (APPS) {
            if (APPS.get(name) != this) throw new IllegalStateException("App " + name + " is deleted");
            APPS.remove(name);
        }
    }
}

// Stand-in for the table of location error codes and their descriptions.
package androidx.datastore.preferences.protobuf;

public final class f_2 {
    private static final String[][] TABLE = {
        {"NO_ACTIVITY", "No activity is attached to the plugin."},
        {"PERMISSION_DENIED", "Location permission was refused."},
        {"REQUEST_RUNNING", "A permission request is already running."},
        {"SERVICES_UNKNOWN", "Whether location services are on could not be found out."},
    };

    public static String i(int index) {
        return TABLE[index][0];
    }

    public static String h(int index) {
        return TABLE[index][1];
    }
}

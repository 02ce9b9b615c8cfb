/*
 * Checked exception whose message names the preference string that matched no constant.
 */
package app.parcel;

public final class UnsupportedPreferenceException extends Exception {
    public UnsupportedPreferenceException(String value) {
        super("Unsupported preference: " + value);
    }
}

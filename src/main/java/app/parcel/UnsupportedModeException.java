/*
 * Checked exception whose message names the string mode that matched nothing.
 */
package app.parcel;

public final class UnsupportedModeException extends Exception {
    public UnsupportedModeException(String value) {
        super("Unsupported mode: " + value);
    }
}

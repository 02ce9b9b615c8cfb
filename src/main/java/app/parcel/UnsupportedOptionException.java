/*
 * Checked exception whose message carries the unmatched option string, null included.
 */
package app.parcel;

public final class UnsupportedOptionException extends Exception {
    public UnsupportedOptionException(String value) {
        super("Unsupported option: " + value);
    }
}

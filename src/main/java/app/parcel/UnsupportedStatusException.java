/*
 * Checked exception whose message carries the int status that matched nothing.
 */
package app.parcel;

public final class UnsupportedStatusException extends Exception {
    public UnsupportedStatusException(int value) {
        super("Unsupported status: " + value);
    }
}

/*
 * Checked exception whose message names the int value that matched no constant.
 */
package app.parcel;

public final class UnsupportedValueException extends Exception {
    public UnsupportedValueException(int value) {
        super("Unsupported value: " + value);
    }
}

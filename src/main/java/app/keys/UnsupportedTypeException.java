/*
 * Checked exception whose message carries the string type that matched nothing.
 */
package app.keys;

public final class UnsupportedTypeException extends Exception {
    public UnsupportedTypeException(String value) {
        super("Unsupported type: " + value);
    }
}

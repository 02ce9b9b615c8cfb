/*
 * Checked exception whose message names the int code that matched no constant.
 */
package app.keys;

public final class UnsupportedCodeException extends Exception {
    public UnsupportedCodeException(int code) {
        super("Unsupported code: " + code);
    }
}

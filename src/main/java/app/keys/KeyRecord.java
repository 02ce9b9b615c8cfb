/*
 * Holds an int code, two strings and a byte array in final fields; the array reference is kept as
 * passed.
 */
package app.keys;

public final class KeyRecord {
    public final int code;
    public final String first;
    public final String second;
    public final byte[] bytes;

    public KeyRecord(int code, String first, String second, byte[] bytes) {
        this.code = code;
        this.first = first;
        this.second = second;
        this.bytes = bytes;
    }
}

/*
 * Holds an int code and two strings in final fields set by the constructor.
 */
package app.keys;

public final class CodedEntry {
    public final int code;
    public final String first, second;

    public CodedEntry(int code, String first, String second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }
}

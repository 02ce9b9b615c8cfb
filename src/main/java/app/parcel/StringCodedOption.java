/*
 * Maps "platform" and "cross-platform" to two options; matching is exact and case-sensitive, so
 * any other string, or null, throws UnsupportedOptionException.
 */
package app.parcel;

public enum StringCodedOption {
    PLATFORM("platform"), CROSS_PLATFORM("cross-platform");

    public final String value;

    StringCodedOption(String value) {
        this.value = value;
    }

    public static StringCodedOption fromString(String value) throws UnsupportedOptionException {
        for (StringCodedOption c : values()) if (c.value.equals(value)) return c;
        throw new UnsupportedOptionException(value);
    }
}

/*
 * Maps three lowercase strings to modes; fromString compares exactly, so "required" gives
 * REQUIRED, while "Required" or null throws UnsupportedModeException.
 */
package app.parcel;

public enum StringCodedMode {
    REQUIRED("required"), PREFERRED("preferred"), DISCOURAGED("discouraged");

    public final String value;

    StringCodedMode(String value) {
        this.value = value;
    }

    public static StringCodedMode fromString(String value) throws UnsupportedModeException {
        for (StringCodedMode c : values()) if (c.value.equals(value)) return c;
        throw new UnsupportedModeException(value);
    }
}

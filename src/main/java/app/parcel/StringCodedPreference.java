/*
 * Maps "none", "indirect" and "direct" to three preferences; fromString checks each with equals,
 * and any unmatched input, including null, throws UnsupportedPreferenceException.
 */
package app.parcel;

public enum StringCodedPreference {
    NONE("none"), INDIRECT("indirect"), DIRECT("direct");

    public final String value;

    StringCodedPreference(String value) {
        this.value = value;
    }

    public static StringCodedPreference fromString(String value) throws UnsupportedPreferenceException {
        for (StringCodedPreference c : values()) if (c.value.equals(value)) return c;
        throw new UnsupportedPreferenceException(value);
    }
}

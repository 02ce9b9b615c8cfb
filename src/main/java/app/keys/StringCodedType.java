/*
 * Maps the string "public-key" to its single constant; fromString matches exactly with equals and
 * throws for anything else.
 */
package app.keys;

public enum StringCodedType {
    PUBLIC_KEY("public-key");

    public final String value;

    StringCodedType(String value) {
        this.value = value;
    }

    /**
     * A null input matches nothing and throws too.
     */
    public static StringCodedType fromString(String value) throws UnsupportedTypeException {
        for (StringCodedType c : values()) if (c.value.equals(value)) return c;
        throw new UnsupportedTypeException(value);
    }
}

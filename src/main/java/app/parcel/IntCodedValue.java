/*
 * Maps the ints 1 to 3 to three levels; fromInt(1) gives LOW, while 0 or 4 throws
 * UnsupportedValueException.
 */
package app.parcel;

public enum IntCodedValue {
    LOW(1), MEDIUM(2), HIGH(3);

    public final int value;

    IntCodedValue(int value) {
        this.value = value;
    }

    public static IntCodedValue fromInt(int value) throws UnsupportedValueException {
        for (IntCodedValue c : values()) if (c.value == value) return c;
        throw new UnsupportedValueException(value);
    }
}

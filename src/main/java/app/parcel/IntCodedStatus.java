/*
 * Maps ints to three statuses; fromInt scans the constants, so fromInt(2) gives CANCELLED and
 * fromInt(3) throws UnsupportedStatusException.
 */
package app.parcel;

public enum IntCodedStatus {
    OK(0), FAILED(1), CANCELLED(2);

    public final int value;

    IntCodedStatus(int value) {
        this.value = value;
    }

    public static IntCodedStatus fromInt(int value) throws UnsupportedStatusException {
        for (IntCodedStatus c : values()) if (c.value == value) return c;
        throw new UnsupportedStatusException(value);
    }
}

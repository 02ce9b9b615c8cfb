/*
 * Holds a long number and three byte arrays in final fields, with a static parcel creator; the
 * arrays are kept by reference.
 */
package app.parcel;

public final class DataRecord {
    public static final KindedCreator CREATOR = new KindedCreator(19);
    public final long number;
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public DataRecord(long number, byte[] first, byte[] second, byte[] third) {
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

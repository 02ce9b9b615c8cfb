/*
 * Holds an int code and two short values in final fields; the shorts only hold the range -32768 to
 * 32767.
 */
package app.parcel;

public final class RecordEntry {
    public static final KindedCreator CREATOR = new KindedCreator(6);
    public final int code;
    public final short firstValue;
    public final short secondValue;

    public RecordEntry(int code, short firstValue, short secondValue) {
        this.code = code;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}

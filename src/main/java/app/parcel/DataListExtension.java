/*
 * Holds a list of data records, kept as the reference passed, plus a static parcel creator.
 */
package app.parcel;

import java.util.List;

public final class DataListExtension {
    public static final KindedCreator CREATOR = new KindedCreator(20);
    public final List<DataRecord> records;

    public DataListExtension(List<DataRecord> records) {
        this.records = records;
    }
}

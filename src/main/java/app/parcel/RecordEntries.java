/*
 * Holds a list of record entries, kept by reference, plus a static parcel creator.
 */
package app.parcel;

import java.util.List;

public final class RecordEntries {
    public static final KindedCreator CREATOR = new KindedCreator(5);
    public final List<RecordEntry> entries;

    public RecordEntries(List<RecordEntry> entries) {
        this.entries = entries;
    }
}

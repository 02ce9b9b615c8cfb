/*
 * Groups four parcel output objects and a text into one object; each field is final and set as
 * passed, and any may be null because the constructor checks none.
 */
package app.parcel;

public final class ClientOutputs {
    public final RecordEntries entries;
    public final DualBytesOutput dualBytes;
    public final FlagOutput flagOutput;
    public final FlaggedBytesOutput flaggedBytes;
    public final String text;

    public ClientOutputs(RecordEntries entries, DualBytesOutput dualBytes, FlagOutput flagOutput, FlaggedBytesOutput flaggedBytes, String text) {
        this.entries = entries;
        this.dualBytes = dualBytes;
        this.flagOutput = flagOutput;
        this.flaggedBytes = flaggedBytes;
        this.text = text;
    }
}

/*
 * Pairs a boolean flag with a zzgx value in final fields, plus a static parcel creator.
 */
package app.parcel;

import com.google.android.gms.internal.fido.zzgx;

public final class FlaggedBytesOutput {
    public static final KindedCreator CREATOR = new KindedCreator(11);
    public final boolean flag;
    public final zzgx bytes;

    public FlaggedBytesOutput(boolean flag, zzgx bytes) {
        this.flag = flag;
        this.bytes = bytes;
    }
}

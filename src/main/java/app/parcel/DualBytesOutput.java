/*
 * Holds two zzgx values in final fields, plus a static parcel creator for reading from parcels.
 */
package app.parcel;

import com.google.android.gms.internal.fido.zzgx;

public final class DualBytesOutput {
    public static final KindedCreator CREATOR = new KindedCreator(10);
    public final zzgx first;
    public final zzgx second;

    public DualBytesOutput(zzgx first, zzgx second) {
        this.first = first;
        this.second = second;
    }
}

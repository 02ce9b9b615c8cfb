// Stand-in for the safe-parcel reader's size check and nested-object read, which SafeParcelReader
// does not offer publicly.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class a_2 {
    /** Reads the field's size and fails unless it is {@code size}. */
    public static void W(Parcel p, int h, int size) { X(p, SafeParcelReader.readSize(p, h), size); }

    public static void X(Parcel p, int size, int expected) {
        if (size != expected) throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size, p);
    }

    /** Reads a nested object of the field's size; null when the size is 0. */
    public static <T> T g(Parcel p, int h, Parcelable.Creator<T> c) {
        int size = SafeParcelReader.readSize(p, h), start = p.dataPosition();
        if (size == 0) return null;
        T t = c.createFromParcel(p);
        p.setDataPosition(start + size);
        return t;
    }
}

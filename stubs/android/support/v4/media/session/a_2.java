// Stand-in for a safe-parcel reader; hands on to SafeParcelReader where it does the same work.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class a_2 {
    public static int T(Parcel p) { return SafeParcelReader.validateObjectHeader(p); }

    public static void P(int h, Parcel p) { SafeParcelReader.skipUnknownField(p, h); }

    public static void l(int end, Parcel p) { SafeParcelReader.ensureAtEnd(p, end); }

    public static String h(int h, Parcel p) { return SafeParcelReader.createString(p, h); }

    public static boolean x(int h, Parcel p) { return SafeParcelReader.readBoolean(p, h); }

    public static int E(int h, Parcel p) { return SafeParcelReader.readInt(p, h); }

    public static long G(int h, Parcel p) { return SafeParcelReader.readLong(p, h); }

    public static byte[] e(int h, Parcel p) { return SafeParcelReader.createByteArray(p, h); }

    public static int I(int h, Parcel p) { return SafeParcelReader.readSize(p, h); }

    public static <T> ArrayList<T> k(Parcel p, int h, Parcelable.Creator<T> c) { return SafeParcelReader.createTypedList(p, h, c); }

    /** Reads the field's size and fails unless it is {@code size}. */
    public static void W(Parcel p, int h, int size) { X(p, I(h, p), size); }

    public static void X(Parcel p, int size, int expected) {
        if (size != expected) throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size, p);
    }

    /** Reads a nested object of the field's size; null when the size is 0. */
    public static <T> T g(Parcel p, int h, Parcelable.Creator<T> c) {
        int size = I(h, p), start = p.dataPosition();
        if (size == 0) return null;
        T t = c.createFromParcel(p);
        p.setDataPosition(start + size);
        return t;
    }
}

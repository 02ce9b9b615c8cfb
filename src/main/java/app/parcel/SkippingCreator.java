package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/** Reads an object header, skips all its fields and gives a new empty object. */
final class SkippingCreator<T> implements Parcelable.Creator<T> {
    private final Supplier<T> create;
    private final IntFunction<T[]> array;

    SkippingCreator(Supplier<T> create, IntFunction<T[]> array) {
        this.create = create;
        this.array = array;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        int end = a_2.T(parcel);
        while (parcel.dataPosition() < end) a_2.P(parcel.readInt(), parcel);
        a_2.l(end, parcel);
        return create.get();
    }

    @Override
    public T[] newArray(int size) {
        return array.apply(size);
    }
}

/*
 * Lets field-less types be read from a parcel: createFromParcel consumes the whole encoded object
 * so that the parcel position ends up after it, then builds an instance with the supplier.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
        // validateObjectHeader returns the end position of the object, which bounds the skip loop
        // on the next line.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        // Checks that the loop stopped exactly at end and fails if a skip ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return create.get();
    }

    @Override
    public T[] newArray(int size) {
        // Builds the array through the constructor reference; for example, newArray(3) gives an
        // array of three nulls.
        return array.apply(size);
    }
}

/*
 * Rebuilds one of thirty value types from an Android Parcel, with the type chosen by the kind
 * number fixed at construction. createFromParcel and newArray switch on the same kind, so one
 * instance makes objects and arrays of matching types: kinds 0 to 28 each have a branch, and any
 * other kind builds a KeyRecord. Most branches read a SafeParcelReader object. They find the
 * object's end, read tagged fields in whatever order they arrive, skip tags they do not know,
 * check the end and then call the type's constructor. Kinds 0, 2, 4, 18, 22, 25 and 28 read a
 * single string or int and map it through a lookup, and kind 24 hands the parcel to a saved-state
 * constructor.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.keys.CodeKind;
import app.keys.CodedEntry;
import app.keys.KeyDescriptor;
import app.keys.KeyRecord;
import app.keys.StringCodedType;
import app.keys.UnsupportedCodeException;
import app.keys.UnsupportedTypeException;
import app.state.IntSavedState;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

/** Parcelable creator shared by several types; {@code kind} selects which one is built. */
public final class KindedCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. It is set once and never changes,
     * so every object and array an instance produces belongs to the same type.
     */
    public final int kind;

    /**
     * Any int is accepted without a range check. Values outside 0 to 28, including negative ones,
     * reach the default branches and produce KeyRecord objects and arrays.
     */
    public KindedCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads exactly one object starting at the parcel's current position and leaves the position
     * after it, which lets a caller read a list of these in sequence. Most branches build their
     * result from fields that may be missing. A missing field keeps its starting value (null, 0 or
     * false), so the constructors get those defaults rather than an error.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The case numbers here must line up with those in newArray. If a kind is moved in one
        // switch but not the other, arrays of the wrong element type are created.
        switch (kind) {
            // This is a bare string rather than a tagged object, so no header or end check is
            // involved. An unknown string makes fromString throw, and the checked exception is
            // wrapped so it can leave createFromParcel, which declares none.
            case 0: {
                String value = parcel.readString();
                try {
                    return StringCodedOption.fromString(value);
                } catch (UnsupportedOptionException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                // Reads the object header and returns the parcel position just past the object's
                // body. The loop below stops there, so the fields of one object cannot run into
                // the next value in the parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                // Fields may come in any order. If a field number appears twice, the later value
                // overwrites the earlier one because each match just reassigns its local.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header int to char keeps its low 16 bits, which hold the field
                    // number. The upper bits carry size information that the SafeParcelReader
                    // calls read from the same header.
                    char field = (char) header;
                    if (field == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        // Skipping uses the size in the header, so a parcel with extra or
                        // unfamiliar field numbers still reads. Field 1 also lands here in this
                        // branch, because only 2 and 3 are matched.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Throws if reading did not finish exactly at the end returned by the header. This
                // catches a field whose size disagrees with what its reader consumed.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Either string is null when its field was absent.
                return new StringPair(first, second);
            }
            // Same single-string pattern as kind 0, with a different lookup and exception type.
            case 2: {
                String value = parcel.readString();
                try {
                    return StringCodedMode.fromString(value);
                } catch (UnsupportedModeException e) {
                    throw new RuntimeException(e);
                }
            }
            // A single boolean at field 1. If the field is absent, the result is built with false.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FlagExtension(flag);
            }
            // Single-string pattern again. An unrecognised value is wrapped in a RuntimeException.
            case 4: {
                String value = parcel.readString();
                try {
                    return StringCodedPreference.fromString(value);
                } catch (UnsupportedPreferenceException e) {
                    throw new RuntimeException(e);
                }
            }
            // Field 1 is a typed list whose elements are read with RecordEntry.CREATOR.
            // RecordEntry comes from kind 6 of this same class, so the list's entries go through
            // the case 6 branch.
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // If field 1 is absent, entries stays null and RecordEntries receives null
                        // rather than an empty list.
                        entries = SafeParcelReader.createTypedList(parcel, header, RecordEntry.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RecordEntries(entries);
            }
            // Field 1 is a full int. Fields 2 and 3 are written as 4-byte ints but are kept only
            // as shorts.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                short firstValue = 0;
                short secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        // a_2.W is called with the header and 4 before the raw readInt, so it runs
                        // ahead of reading the four bytes of this field.
                        android.support.v4.media.session.a_2.W(parcel, header, 4);
                        // The narrowing cast keeps the low 16 bits and drops the rest. For
                        // example, 70000 becomes 70000 − 65536 = 4464, and 40000 becomes −25536,
                        // because the short range is −32768 to 32767.
                        firstValue = (short) parcel.readInt();
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        android.support.v4.media.session.a_2.W(parcel, header, 4);
                        secondValue = (short) parcel.readInt();
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RecordEntry(code, firstValue, secondValue);
            }
            // Four nested objects and one string. Each nested field is handed to a_2.g with the
            // CREATOR of its type, and that CREATOR does the inner reading.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RecordEntries entries = null;
                DualBytesOutput dualBytes = null;
                FlagOutput flagOutput = null;
                FlaggedBytesOutput flaggedBytes = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // RecordEntries.CREATOR leads back into this class's kind 5 branch, so a
                        // nested list is read through cases 7, 5 and 6 in turn.
                        entries = (RecordEntries) android.support.v4.media.session.a_2.g(parcel, header, RecordEntries.CREATOR);
                    } else if (field == 2) {
                        // DualBytesOutput and FlagOutput are also built by this class, in kinds 10
                        // and 9.
                        dualBytes = (DualBytesOutput) android.support.v4.media.session.a_2.g(parcel, header, DualBytesOutput.CREATOR);
                    } else if (field == 3) {
                        flagOutput = (FlagOutput) android.support.v4.media.session.a_2.g(parcel, header, FlagOutput.CREATOR);
                    } else if (field != 4) {
                        // Field 4 is handled in the final else below. Field 5 is the string, and
                        // every other number falls through to skipUnknownField.
                        if (field != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            text = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        flaggedBytes = (FlaggedBytesOutput) android.support.v4.media.session.a_2.g(parcel, header, FlaggedBytesOutput.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Any of the five arguments may be null when its field was not present.
                return new ClientOutputs(entries, dualBytes, flagOutput, flaggedBytes, text);
            }
            // Twelve optional nested objects in fields 2 through 13. Each has its own CREATOR, and
            // several of those types are built by other kinds of this class (23, 20, 3 and 21).
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IdExtension idExtension = null;
                DataListExtension dataListExtension = null;
                FlagExtension flagExtension = null;
                AuxExtension auxExtension = null;
                SessionExtension sessionExtension = null;
                SilentExtension silentExtension = null;
                EmptyExtension emptyExtension = null;
                TunnelExtension tunnelExtension = null;
                PaymentExtension paymentExtension = null;
                RandomExtension randomExtension = null;
                TransactionExtension transactionExtension = null;
                SecretExtension secretExtension = null;
                // Every local starts as null, so the result can hold any mix of present and absent
                // parts, including none at all.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The switch works on the low 16 bits of the header, so a field number of 14
                    // or more falls to the default, and so does field 1.
                    switch ((char) header) {
                        case 2:
                            idExtension = (IdExtension) android.support.v4.media.session.a_2.g(parcel, header, IdExtension.CREATOR);
                            break;
                        case 3:
                            dataListExtension = (DataListExtension) android.support.v4.media.session.a_2.g(parcel, header, DataListExtension.CREATOR);
                            break;
                        case 4:
                            flagExtension = (FlagExtension) android.support.v4.media.session.a_2.g(parcel, header, FlagExtension.CREATOR);
                            break;
                        case 5:
                            auxExtension = (AuxExtension) android.support.v4.media.session.a_2.g(parcel, header, AuxExtension.CREATOR);
                            break;
                        case 6:
                            sessionExtension = (SessionExtension) android.support.v4.media.session.a_2.g(parcel, header, SessionExtension.CREATOR);
                            break;
                        case 7:
                            silentExtension = (SilentExtension) android.support.v4.media.session.a_2.g(parcel, header, SilentExtension.CREATOR);
                            break;
                        case 8:
                            emptyExtension = (EmptyExtension) android.support.v4.media.session.a_2.g(parcel, header, EmptyExtension.CREATOR);
                            break;
                        case 9:
                            tunnelExtension = (TunnelExtension) android.support.v4.media.session.a_2.g(parcel, header, TunnelExtension.CREATOR);
                            break;
                        case 10:
                            paymentExtension = (PaymentExtension) android.support.v4.media.session.a_2.g(parcel, header, PaymentExtension.CREATOR);
                            break;
                        case 11:
                            randomExtension = (RandomExtension) android.support.v4.media.session.a_2.g(parcel, header, RandomExtension.CREATOR);
                            break;
                        case 12:
                            transactionExtension = (TransactionExtension) android.support.v4.media.session.a_2.g(parcel, header, TransactionExtension.CREATOR);
                            break;
                        case 13:
                            secretExtension = (SecretExtension) android.support.v4.media.session.a_2.g(parcel, header, SecretExtension.CREATOR);
                            break;
                        // Unknown numbers are skipped by their size rather than rejected, so the
                        // remaining known fields are still read.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order follows field numbers 2 to 13. Adding a field means adding
                // both a case and a constructor argument in the matching place.
                return new ExtensionSet(idExtension, dataListExtension, flagExtension, auxExtension, sessionExtension, silentExtension, emptyExtension, tunnelExtension, paymentExtension, randomExtension, transactionExtension, secretExtension);
            }
            // Same layout as kind 3, a boolean at field 1, but it builds a FlagOutput. The two
            // kinds differ only in the type they return.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FlagOutput(flag);
            }
            // Two byte arrays at fields 1 and 2. The raw arrays are not passed on directly.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Each array that is present goes to zzgx.zzl with offset 0 and its full length.
                // An absent field stays null instead of being passed to zzl, so the constructor
                // gets null for it.
                return new DualBytesOutput(first == null ? null : zzgx.zzl(first, 0, first.length), second != null ? zzgx.zzl(second, 0, second.length) : null);
            }
            // The boolean is at field 1 and the bytes at field 2, which is the reverse of the
            // argument order the constructor takes.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The array is wrapped through zzgx.zzl only when present. For example, a 32-byte
                // array is passed as offset 0, length 32, and an absent field gives null.
                return new FlaggedBytesOutput(flag, bytes != null ? zzgx.zzl(bytes, 0, bytes.length) : null);
            }
            // Five byte arrays at fields 2 to 6, passed to the constructor in field order.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                byte[] fourth = null;
                byte[] fifth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 3) {
                        second = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 4) {
                        third = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 5) {
                        fourth = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        fifth = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // All five arrays may be null when their fields are absent. Field 1 is not read
                // and goes to skipUnknownField.
                return new AssertionResponse(first, second, third, fourth, fifth);
            }
            // Three byte arrays at fields 2 to 4 and a string array at field 5. The string array
            // needs its own size handling.
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                String[] strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 3) {
                        second = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 4) {
                        third = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // readSize gives the byte length of field 5's body, and dataPosition
                        // records where that body starts. Both are needed to place the reader
                        // correctly after the array.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A zero-size field means no array was written, so strings becomes null
                        // rather than an empty array.
                        if (size != 0) {
                            String[] createStringArray = parcel.createStringArray();
                            // The reader is placed at start plus size whatever createStringArray
                            // consumed, so the next header is read at the right spot. For example,
                            // a body starting at 100 with size 24 resumes at 124.
                            parcel.setDataPosition(dataPosition + size);
                            strings = createStringArray;
                        } else {
                            strings = null;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AttestationResponse(first, second, third, strings);
            }
            // Two ints and a string. The ints default to 0 when absent, so a missing code and a
            // code of 0 cannot be told apart in the result.
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String message = null;
                int detailCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        message = SafeParcelReader.createString(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        detailCode = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor arguments follow field numbers 2, 3 and 4.
                return new ErrorResponse(code, message, detailCode);
            }
            // Field 3 is a three-state Boolean. A zero-size field gives null, and any other size
            // reads an int.
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                Boolean flag = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        // The size comes from the header. It decides between null and a value
                        // before any body bytes are read.
                        int size = SafeParcelReader.readSize(parcel, header);
                        if (size != 0) {
                            // a_2.X gets the field size and 4 before the int body is read.
                            android.support.v4.media.session.a_2.X(parcel, size, 4);
                            // Any nonzero int counts as true. For example, 2 yields Boolean.TRUE
                            // and 0 yields Boolean.FALSE.
                            flag = Boolean.valueOf(parcel.readInt() != 0);
                        } else {
                            flag = null;
                        }
                    } else if (field == 4) {
                        second = SafeParcelReader.createString(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SelectionCriteria(first, flag, second, third);
            }
            // Field 2 is a nested object read with its own CREATOR, field 3 is a Uri read with the
            // platform's Uri.CREATOR, and field 4 is raw bytes.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                CreationOptions options = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        options = (CreationOptions) android.support.v4.media.session.a_2.g(parcel, header, CreationOptions.CREATOR);
                    } else if (field == 3) {
                        uri = (Uri) android.support.v4.media.session.a_2.g(parcel, header, Uri.CREATOR);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BrowserCreationOptions(options, uri, bytes);
            }
            // Same field layout as kind 16, but field 2 is read with RequestOptions.CREATOR and
            // the result is a BrowserRequestOptions.
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RequestOptions options = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        options = (RequestOptions) android.support.v4.media.session.a_2.g(parcel, header, RequestOptions.CREATOR);
                    } else if (field == 3) {
                        uri = (Uri) android.support.v4.media.session.a_2.g(parcel, header, Uri.CREATOR);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BrowserRequestOptions(options, uri, bytes);
            }
            // A bare int mapped through fromInt. An unknown code is rethrown as a
            // RuntimeException.
            case 18: {
                int code = parcel.readInt();
                try {
                    return IntCodedValue.fromInt(code);
                } catch (UnsupportedValueException e) {
                    throw new RuntimeException(e);
                }
            }
            // Field 1 is a long read through readLong and defaults to 0. Fields 2 to 4 are byte
            // arrays, passed after the long in the constructor.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                long number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number = SafeParcelReader.readLong(parcel, header);
                    } else if (field == 2) {
                        first = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 3) {
                        second = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DataRecord(number, first, second, third);
            }
            // The records at field 1 are read with DataRecord.CREATOR, which leads to kind 19 of
            // this class. An absent field gives null rather than an empty list.
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList records = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        records = SafeParcelReader.createTypedList(parcel, header, DataRecord.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DataListExtension(records);
            }
            // Whatever fields are present, the result is an EmptyExtension with no arguments. The
            // loop still walks every field so that ensureAtEnd passes.
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The flag is read only to move past it; the result keeps no state.
                        SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new EmptyExtension();
            }
            // Unlike the other single-value kinds, an unknown code here is rethrown as
            // IllegalArgumentException rather than plain RuntimeException. Callers that catch by
            // type see a different exception.
            case 22: {
                int code = parcel.readInt();
                try {
                    return IntCodedStatus.fromInt(code);
                } catch (UnsupportedStatusException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // The only field read is number 2, the id string. Field 1 and all others are skipped.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        id = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IdExtension(id);
            }
            case 24: {
                // The IntSavedState constructor reads its own part of the parcel first. The int
                // that follows must be read after it, in the same order the state was written, or
                // both values come out misaligned.
                IntSavedState state = new IntSavedState(parcel);
                // The int is read only after the constructor returns, so it comes from whatever
                // position the constructor left.
                state.value = parcel.readInt();
                return state;
            }
            // A bare int mapped through CodeKind.fromCode. An unknown code is wrapped in a
            // RuntimeException.
            case 25: {
                int code = parcel.readInt();
                try {
                    return CodeKind.fromCode(code);
                } catch (UnsupportedCodeException e) {
                    throw new RuntimeException(e);
                }
            }
            // An int at field 2 and two strings at fields 3 and 4, passed in field order.
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CodedEntry(code, first, second);
            }
            // Fields are read in number order 1 to 4, but the constructor takes the int, then the
            // bytes, then the string, then the list.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                ArrayList transports = null;
                int code = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field == 3) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Elements are read with Transport.CREATOR. The list stays null when field
                        // 4 is absent.
                        transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new KeyDescriptor(code, bytes, text, transports);
            }
            // Single-string pattern, using StringCodedType.fromString. An unknown value is wrapped
            // in a RuntimeException.
            case 28: {
                String value = parcel.readString();
                try {
                    return StringCodedType.fromString(value);
                } catch (UnsupportedTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            // Every kind not listed above, including negative ones and anything over 28, reads a
            // KeyRecord with an int at field 1, strings at 2 and 4 and bytes at 3.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                int code = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order (code, first, second, bytes) differs from the field order 1,
                // 2, 4, 3.
                return new KeyRecord(code, first, second, bytes);
            }
        }
    }

    /**
     * Parcel uses this to size arrays when it reads typed arrays. The element type must match what
     * createFromParcel returns for the same kind, or storing into the array fails.
     */
    @Override
    public final Object[] newArray(int i) {
        // The cases mirror createFromParcel one for one. The arrays start out filled with null.
        switch (kind) {
            case 0:
                return new StringCodedOption[i];
            case 1:
                return new StringPair[i];
            case 2:
                return new StringCodedMode[i];
            case 3:
                return new FlagExtension[i];
            case 4:
                return new StringCodedPreference[i];
            case 5:
                return new RecordEntries[i];
            case 6:
                return new RecordEntry[i];
            case 7:
                return new ClientOutputs[i];
            case 8:
                return new ExtensionSet[i];
            case 9:
                return new FlagOutput[i];
            case 10:
                return new DualBytesOutput[i];
            case 11:
                return new FlaggedBytesOutput[i];
            case 12:
                return new AssertionResponse[i];
            case 13:
                return new AttestationResponse[i];
            case 14:
                return new ErrorResponse[i];
            case 15:
                return new SelectionCriteria[i];
            case 16:
                return new BrowserCreationOptions[i];
            case 17:
                return new BrowserRequestOptions[i];
            case 18:
                return new IntCodedValue[i];
            case 19:
                return new DataRecord[i];
            case 20:
                return new DataListExtension[i];
            case 21:
                return new EmptyExtension[i];
            case 22:
                return new IntCodedStatus[i];
            case 23:
                return new IdExtension[i];
            case 24:
                return new IntSavedState[i];
            case 25:
                return new CodeKind[i];
            case 26:
                return new CodedEntry[i];
            case 27:
                return new KeyDescriptor[i];
            case 28:
                return new StringCodedType[i];
            // Matches the default branch of createFromParcel, so every kind outside 0 to 28 yields
            // KeyRecord arrays.
            default:
                return new KeyRecord[i];
        }
    }
}

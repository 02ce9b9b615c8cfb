/*
 * Tests KindedCreator, a Parcelable creator whose kind number picks the type it reads. Helpers
 * write a parcel by hand with SafeParcelWriter headers, rewind it and read it back through
 * createFromParcel. The cases cover nested objects, values decoded from strings or ints with their
 * error wrapping, unknown and repeated fields, a saved-state subclass, the fallback kind, and
 * newArray matching the type each kind creates.
 */
package app.parcel

import android.os.Parcel
import android.view.AbsSavedState
import android.view.View
import app.keys.CodeKind
import app.keys.KeyRecord
import app.keys.StringCodedType
import app.keys.UnsupportedCodeException
import app.keys.UnsupportedTypeException
import app.state.IntSavedState
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KindedCreatorTest {
    /**
     * Writes with w, rewinds to 0 so the creator reads from the start, and recycles the parcel
     * even when reading throws.
     */
    private fun read(kind: Int, w: Parcel.() -> Unit): Any? {
        val p = Parcel.obtain()
        try { p.w(); p.setDataPosition(0); return KindedCreator(kind).createFromParcel(p) } finally { p.recycle() }
    }

    private fun Parcel.obj(body: Parcel.() -> Unit) {
        // Opens an object header, writes the body, then lets finishObjectHeader fill in the size.
        val s = W.beginObjectHeader(this); body(); W.finishObjectHeader(this, s)
    }

    /** A field of variable size: long header, size, then the body. */
    private fun Parcel.field(id: Int, body: Parcel.() -> Unit) {
        // Sets the header's upper 16 bits so the reader takes the next int as the size, written as
        // a zero placeholder for now.
        writeInt(-0x10000 or id); writeInt(0)
        val s = dataPosition(); body(); val e = dataPosition()
        // Goes back to the placeholder four bytes before the body, writes the body length, such as
        // 12 for a 12-byte body, then returns to the end.
        setDataPosition(s - 4); writeInt(e - s); setDataPosition(e)
    }

    /**
     * Writes a View.BaseSavedState around the empty parent state, then the subclass int after it.
     */
    private fun Parcel.savedState(v: Int) { View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(this, 0); writeInt(v) }

    @Test fun nestedExtensions() {
        val set = read(8) { obj {
            W.writeInt(this, 1, 7)
            field(2) { obj { W.writeString(this, 2, "id", false) } }
            // In field 3, field 1 is a hand-written list: two ints, then one record object, read
            // back as a single record.
            field(3) { obj { field(1) { writeInt(1); writeInt(1); obj { W.writeLong(this, 1, 5L); W.writeByteArray(this, 3, byteArrayOf(1), false) } } } }
            // The object in field 5 has to be passed over by its size, since no checked member
            // takes it and field 4 after it still reads.
            field(5) { obj { W.writeString(this, 1, "skipped", false) } }
            field(4) { obj { W.writeBoolean(this, 1, true) } }
        } } as ExtensionSet
        assertEquals("id", set.id.id)
        val r = set.dataList.records.single()
        // Only fields 1 and 3 of the record were written, so first stays null.
        assertEquals(5L, r.number); assertNull(r.first); assertArrayEquals(byteArrayOf(1), r.second)
        assertNotNull(set.aux); assertTrue(set.flag.flag); assertNull(set.session); assertNull(set.empty)
    }

    @Test fun oneValueKinds() {
        assertEquals(StringCodedOption.CROSS_PLATFORM, read(0) { writeString("cross-platform") })
        assertEquals(StringCodedMode.REQUIRED, read(2) { writeString("required") })
        assertEquals(StringCodedPreference.DIRECT, read(4) { writeString("direct") })
        assertEquals(IntCodedValue.HIGH, read(18) { writeInt(3) })
        assertEquals(IntCodedStatus.CANCELLED, read(22) { writeInt(2) })
        assertEquals(CodeKind.RS256, read(25) { writeInt(-257) })
        // Storing the read value in newArray's array checks that -7 also yields the array's
        // element type.
        KindedCreator(25).newArray(1)[0] = read(25) { writeInt(-7) }
        assertEquals(StringCodedType.PUBLIC_KEY, read(28) { writeString("public-key") })
        // Kinds 0, 2, 4 and 28 read a string, 18 and 25 an int; each bad value must come out as a
        // plain RuntimeException wrapping that kind's own unsupported exception.
        val bad = mapOf(0 to UnsupportedOptionException::class.java, 2 to UnsupportedModeException::class.java,
            4 to UnsupportedPreferenceException::class.java, 28 to UnsupportedTypeException::class.java,
            18 to UnsupportedValueException::class.java, 25 to UnsupportedCodeException::class.java)
        for ((kind, cause) in bad) {
            val e = assertThrows(RuntimeException::class.java) { read(kind) { if (kind in 18..25) writeInt(9) else writeString("PLATFORM") } }
            // Comparing javaClass makes any subclass of RuntimeException fail the check.
            assertEquals(RuntimeException::class.java, e.javaClass); assertEquals(cause, e.cause?.javaClass)
        }
        // Kind 22 differs: an unknown status becomes an IllegalArgumentException whose cause is
        // UnsupportedStatusException.
        val e = assertThrows(IllegalArgumentException::class.java) { read(22) { writeInt(9) } }
        assertTrue(e.cause is UnsupportedStatusException)
    }

    @Test fun unknownFieldSkippedAndRepeatedFieldKeepsLast() {
        val pair = read(1) { obj {
            // Field 9 is unknown and skipped, and field 2, written twice, keeps its last value, c.
            W.writeLong(this, 9, 1L); W.writeString(this, 2, "a", false); W.writeString(this, 3, "b", false); W.writeString(this, 2, "c", false)
        } } as StringPair
        assertEquals(listOf("c", "b"), listOf(pair.first, pair.second))
    }

    @Test fun stringArrayBoxedFlagAndSizes() {
        val att = read(13) { obj { W.writeStringArray(this, 5, arrayOf("a", "b"), false); W.writeByteArray(this, 2, byteArrayOf(3), false) } } as AttestationResponse
        assertArrayEquals(arrayOf("a", "b"), att.strings); assertArrayEquals(byteArrayOf(3), att.first)
        assertNull((read(13) { obj { writeInt(5) } } as AttestationResponse).strings)
        assertNull((read(15) { obj { W.writeString(this, 2, "s", false) } } as SelectionCriteria).flag)
        assertNull((read(15) { obj { writeInt(3) } } as SelectionCriteria).flag)
        // Flag is a boxed Boolean: null when field 3 is absent, true when it holds the int 2.
        assertEquals(true, (read(15) { obj { W.writeInt(this, 3, 2) } } as SelectionCriteria).flag)
        // A long in field 3 has the wrong size for the flag, so the reader throws ParseException;
        // kind 6 does the same for field 2.
        assertThrows(ParseException::class.java) { read(15) { obj { W.writeLong(this, 3, 1L) } } }
        assertThrows(ParseException::class.java) { read(6) { obj { W.writeLong(this, 2, 1L) } } }
    }

    @Test fun savedStateReadsParentFirst() {
        // The parent state is read first, so the trailing int 42 lands in value.
        assertEquals(42, (read(24) { savedState(42) } as IntSavedState).value)
    }

    @Test fun defaultKindIsKeyRecord() {
        // Both 29 and -1 must be read as a KeyRecord with all four fields.
        for (kind in intArrayOf(29, -1)) {
            val k = read(kind) { obj {
                W.writeInt(this, 1, 3); W.writeString(this, 2, "f", false); W.writeByteArray(this, 3, byteArrayOf(9), false); W.writeString(this, 4, "s", false)
            } } as KeyRecord
            assertEquals(listOf(3, "f", "s"), listOf(k.code, k.first, k.second)); assertArrayEquals(byteArrayOf(9), k.bytes)
        }
    }

    @Test fun everyKindMatchesItsArrayType() {
        // Kinds that read a bare value get one valid input; every other kind gets an empty object.
        val bare = mapOf<Int, Parcel.() -> Unit>(0 to { writeString("platform") }, 2 to { writeString("preferred") },
            4 to { writeString("none") }, 18 to { writeInt(1) }, 22 to { writeInt(0) }, 24 to { savedState(1) },
            25 to { writeInt(-7) }, 28 to { writeString("public-key") })
        for (kind in -1..29) {
            val made = read(kind, bare[kind] ?: { obj {} })!!
            // For each kind from -1 to 29, newArray's component type must equal the class that
            // kind creates.
            assertEquals(made.javaClass, KindedCreator(kind).newArray(2).javaClass.componentType)
        }
    }
}

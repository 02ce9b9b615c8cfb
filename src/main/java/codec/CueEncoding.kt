package codec

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Writes a duration and its cue texts as bytes. */
object CueEncoding {
    fun encode(duration: Long, cues: List<String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).run {
            writeLong(duration)
            writeInt(cues.size)
            // writeUTF throws UTFDataFormatException for a cue over 65535 encoded bytes.
            cues.forEach { writeUTF(it) }
        }
        return bytes.toByteArray()
    }
}

/*
 * Turns messages into byte buffers and back using Java object streams; MessageChannel encodes each
 * message before sending it and decodes each reply, and ReplyPayload is Serializable so it can
 * pass through.
 */
package m6

import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer

/** Encodes channel messages with Java serialization. */
class PigeonCodec private constructor() {
    fun encode(value: Any?): ByteBuffer {
        val bytes = ByteArrayOutputStream()
        // use closes the stream, which flushes every byte before the bytes are copied.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    fun decode(buffer: ByteBuffer?): Any? {
        // A missing reply decodes to null instead of failing.
        if (buffer == null) return null
        // Copies only the remaining bytes, leaving the buffer's position at its limit.
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        return ObjectInputStream(bytes.inputStream()).use { it.readObject() }
    }

    companion object {
        @JvmField val INSTANCE = PigeonCodec()
    }
}

/** The tile asked for: its x, y and zoom. */
data class ReplyPayload(val x: Int, val y: Int, val zoom: Int) : Serializable

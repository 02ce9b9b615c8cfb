package d6

import java.nio.ByteBuffer

/** The host's binary messenger: delivers a message on a named channel and answers through reply. */
fun interface Messenger {
    /**
     * Both the message and the reply buffer may be null.
     */
    fun send(channel: String, message: ByteBuffer?, reply: (ByteBuffer?) -> Unit)
}

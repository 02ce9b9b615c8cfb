package U4

import d6.Messenger
import m6.PigeonCodec

/** A named channel on the host's messenger: sends an encoded message and hands the decoded reply on. */
class MessageChannel(val messenger: Messenger, val name: String, val codec: PigeonCodec, val taskQueue: Any?) {
    fun interface Reply {
        fun reply(reply: Any?)
    }

    fun send(message: Any?, reply: Reply) {
        // The reply is decoded with the same codec, and a null reply buffer decodes to null.
        messenger.send(name, codec.encode(message)) { reply.reply(codec.decode(it)) }
    }
}

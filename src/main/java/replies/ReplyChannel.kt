package replies

/** Takes the reply to a channel message. */
interface ReplyChannel {
    /**
     * The reply is nullable, so every implementation must accept a null reply.
     */
    fun reply(reply: Any?)
}

package messaging

/** Handles the reply to a sent message. */
interface ChannelReplyHandler<T> {
    /**
     * Takes the reply value alone; no error path is offered.
     */
    fun handleResult(value: T)
}

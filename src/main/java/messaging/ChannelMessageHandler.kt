package messaging

import replies.ReplyChannel

/** Handles a channel message and replies on [callback]. */
interface ChannelMessageHandler<T> {
    /**
     * Replies go through callback, not through a return value.
     */
    fun handleMessage(message: T, callback: ReplyChannel)
}

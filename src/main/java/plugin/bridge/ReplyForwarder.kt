package plugin.bridge

import replies.ReplyChannel

/** Puts an outcome in [wrapped] and replies it on [channel]; [kind] is the selector. */
class ReplyForwarder(val wrapped: ArrayList<Any?>, val channel: ReplyChannel, val kind: Int) {
    /**
     * Each call appends to the same list, then replies the whole list again.
     */
    fun onResult(outcome: Any?) {
        wrapped.add(outcome)
        channel.reply(wrapped)
    }
}

package A0

import U4.MessageChannel
import f0.CallbackArgs

/** Takes the reply to a call made on channelName and keeps it on the call's args. */
class ReplyHandler(val kind: Int, val args: CallbackArgs, val channelName: String) : MessageChannel.Reply {
    /**
     * Overwrites any earlier reply, so only the latest one stays on args.
     */
    override fun reply(reply: Any?) {
        args.reply = reply
    }
}

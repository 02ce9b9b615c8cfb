package Y1

import Z1.MessageHandler

/** Holds the handler that takes the channel's messages. */
class ChannelHost(val handler: MessageHandler?)

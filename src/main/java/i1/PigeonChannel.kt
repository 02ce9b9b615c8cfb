package i1

import authflow.ConnectionHandle
import d6.Messenger

/** A channel on the host's messenger; suffix tells its instances apart. */
class PigeonChannel(val messenger: Messenger, val suffix: String) {
    companion object {
        fun bind(registry: MutableList<Any?>, handle: ConnectionHandle) {
            // Appends without checking, so binding the same handle twice adds it twice.
            registry.add(handle)
        }
    }
}

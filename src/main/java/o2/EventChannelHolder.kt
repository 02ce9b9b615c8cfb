/*
 * Holds a nullable channel whose send takes a method name, arguments and a reply.
 */
package o2

class EventChannelHolder(val channel: Channel?) {
    fun interface Channel {
        fun send(method: String, arguments: String, reply: Any?)
    }
}

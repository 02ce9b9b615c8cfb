/*
 * Wraps a single-method sink whose success call takes one event, possibly null.
 */
package C5

class EventSinkHolder(val sink: Sink) {
    fun interface Sink {
        fun success(event: Any?)
    }
}

package app.tasks

import java.io.Flushable

/** Takes state updates; its [tracker] is flushed after one. */
interface EventDispatcher {
    val tracker: Flushable
    /**
     * Returns Any?, so callers must handle a null state.
     */
    fun currentState(): Any?
    fun update(state: Any?, flags: Int, action: EventAction)
}

package B0

import P0.StateKey
import s0.StreamDetails
import s0.TaskEvent

class SessionHolder(val engineHolder: EngineHolder)

class EngineHolder(val engine: Engine)

/** The engine: its registry, last event and stream details, its update dispatcher and event collector. */
class Engine {
    val registry = ArrayList<Any?>()
    var lastEvent: TaskEvent? = null
    var streamDetails: StreamDetails? = null
    val dispatcher = Dispatcher()
    val collector = Collector()
}

/** Sends numbered updates to its listeners and keeps each one it was sent. */
open class Dispatcher {
    val sent = ArrayList<Pair<Int, Any>>()
    val listeners = ArrayList<(Int, Any) -> Unit>()

    /**
     * Records the update before notifying, so a listener reading sent already sees it.
     */
    fun send(id: Int, update: Any) {
        sent.add(id to update)
        // A listener must not add or remove listeners, or the ArrayList iterator throws.
        for (listener in listeners) listener(id, update)
    }
}

/** Reports numbered events, each sent with the context it happened in. */
class Collector : Dispatcher() {
    val state = State()

    /**
     * Uses the key current at call time, null if none was set.
     */
    fun currentContext() = contextFor(state.current)

    fun contextFor(key: StateKey?) = EventContext(key)

    /**
     * Listeners get a (context, event) pair, not the bare event.
     */
    fun report(context: EventContext, id: Int, event: Any) = send(id, context to event)
}

class State {
    var current: StateKey? = null
}

class EventContext(val key: StateKey?)

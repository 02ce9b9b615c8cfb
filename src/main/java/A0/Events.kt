package A0

import B0.EventContext
import authflow.ConnectionLock
import s0.TaskEvent

/** Update carrying the engine's new last event. */
class LastEventUpdate(val event: TaskEvent)

/**
 * An event known only by its index; negative values are not rejected.
 */
class IndexedEvent(val index: Int)

/**
 * Carries context, lock and kind together; as non-null types, none can be null.
 */
class ContextEvent(val context: EventContext, val lock: ConnectionLock, val kind: Int)

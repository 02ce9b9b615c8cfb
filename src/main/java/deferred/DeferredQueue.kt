package deferred

import jobs.QueuedJob

/** Jobs waiting to run; none runs while [blocker] is set. */
class DeferredQueue {
    val pending = ArrayList<QueuedJob>()
    /**
     * Typed Any?, so clearing it means setting it back to null.
     */
    var blocker: Any? = null
}

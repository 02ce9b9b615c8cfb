package sync

/** Counts [remaining] ticks down; [complete] tells [onComplete]. */
class CountdownTask(var remaining: Long, private val onComplete: Runnable) {
    val lock = Any()
    var cancelled = false
    var failure: Exception? = null

    /**
     * Runs onComplete directly on the calling thread, each time it is called.
     */
    fun complete() = onComplete.run()
}

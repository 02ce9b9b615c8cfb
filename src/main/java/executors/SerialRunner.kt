package executors

import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Runs the [queue] one item at a time on [executor]; [running] marks the drainer. */
class SerialRunner(val executor: Executor, val queue: Queue<Runnable>) {
    /**
     * Starts false, meaning no drainer is active yet.
     */
    val running = AtomicBoolean()
}

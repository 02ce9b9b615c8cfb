package Y

import P.ResultCallback
import Q.ResultPayload
import java.util.concurrent.Executor

/** Owns the executor on which its callback receives results. */
class ApiHolder(private val executor: Executor, private val callback: ResultCallback) {
    fun executor() = executor
    fun callback() = callback
}

/** Delivers the payload to the holder's callback. */
class HolderResultRunnable(val holder: ApiHolder, val payload: ResultPayload?, val kind: Int) : Runnable {
    /**
     * Delivery happens on the thread that runs this; null payloads still go to onResult.
     */
    override fun run() = holder.callback().onResult(payload)
}

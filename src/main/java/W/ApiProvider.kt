package W

import P.ResultCallback
import Q.ResultPayload
import java.util.concurrent.Executor

/** Owns the executor on which its callback receives results. */
class ApiProvider(private val executor: Executor, private val callback: ResultCallback) {
    fun executor() = executor
    fun callback() = callback
}

/** Delivers the payload to the provider's callback. */
class ProviderResultRunnable(val provider: ApiProvider, val payload: ResultPayload?, val kind: Int) : Runnable {
    /**
     * Calls onResult on whatever thread runs this; a null payload is passed on unchanged.
     */
    override fun run() = provider.callback().onResult(payload)
}

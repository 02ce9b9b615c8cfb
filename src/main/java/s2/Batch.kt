package s2

/** Requests answered together; callbacks run once all handlers have their results. */
class RequestBatch(val callbacks: List<CompletionTask>)

/**
 * Wraps a Runnable that runs after every handler in the batch.
 */
class CompletionTask(val runnable: Runnable)

fun interface RequestHandler {
    fun handle(result: RequestResult)
}

class RequestResult(val value: Any?)

package outcome

/** Builds a call's outcome. */
object Outcomes {
    /**
     * Typed Result<Any?> so it fits where results of any type go.
     */
    fun failure(error: Throwable): Result<Any?> = Result.failure(error)
}

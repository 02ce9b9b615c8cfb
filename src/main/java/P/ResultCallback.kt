package P

/** Receives a call's outcome: a result, or an error. */
interface ResultCallback {
    /**
     * Called with the result, which may be null; errors go to onError.
     */
    fun onResult(result: Any?)
    fun onError(error: Any?)
}

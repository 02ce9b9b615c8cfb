package selection

/** Told when a selector fails. */
fun interface SelectorCallback {
    /**
     * It only reports failures; there is no success call here.
     */
    fun fail(error: ResultWrapper)
}

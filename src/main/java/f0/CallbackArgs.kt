package f0

/** A request's owner and index, and the reply it gets. */
class CallbackArgs(val owner: Any?, val index: Int) {
    /**
     * Null until a reply arrives; a later reply replaces an earlier one.
     */
    var reply: Any? = null
}

package refresh

/** Time since the last refresh of [holder]'s state. */
class RefreshTimer(var elapsedMillis: Long, val holder: Holder) {
    /**
     * The state is untyped and mutable, so it can be swapped without a new timer.
     */
    class Holder(var state: Any?)
}

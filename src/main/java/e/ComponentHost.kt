package e

/** A host whose lifecycle takes observers. */
interface ComponentHost {
    fun getLifecycle(): Lifecycle

    class Lifecycle {
        val observers = ArrayList<Any>()

        /**
         * Appends without a duplicate check, so one observer can be added twice.
         */
        fun a(observer: Any) {
            observers.add(observer)
        }
    }
}

interface HostCallback

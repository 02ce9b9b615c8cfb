package consumer

/** Takes values. */
interface ValueConsumer<T> {
    /**
     * Generic in T, so it accepts null only when T is nullable.
     */
    fun accept(value: T)
}

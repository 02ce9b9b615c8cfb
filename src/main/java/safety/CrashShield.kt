package safety

/** Turns a throwable into a report and disables the class it came from. */
object CrashShield {
    private val disabled = mutableSetOf<Class<*>>()
    val reports = mutableListOf<String>()

    fun isDisabled(type: Class<*>) = type in disabled

    fun report(error: Throwable, type: Class<*>) {
        // Disabling is permanent, because nothing here removes a class from the set.
        disabled += type
        reports += type.name + ": " + error.stackTraceToString()
    }
}

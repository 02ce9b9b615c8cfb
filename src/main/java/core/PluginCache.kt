package core

/** The plugin's cached instances. */
object PluginCache {
    /**
     * A plain HashMap, so concurrent writers need outside synchronization.
     */
    val instances = HashMap<String, Any>()
}

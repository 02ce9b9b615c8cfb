package plugin.bridge

/** Keeps the plugin's cached instances; release() closes them. */
class CacheManager {
    fun release() {
        // The list is not cleared, so instances stay listed after release.
        for (instance in instances) instance.close()
    }

    companion object {
        @JvmField val instances = ArrayList<AutoCloseable>()
    }
}

/*
 * Singleton HashMap from string keys to nullable values, shared across the process.
 */
package j6

object ChannelRegistry {
    val entries = HashMap<String, Any?>()
}

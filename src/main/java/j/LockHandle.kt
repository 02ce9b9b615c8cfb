/*
 * Single-method interface whose unlock call takes no arguments and returns nothing.
 */
package j

fun interface LockHandle {
    fun unlock()
}

/*
 * Single-method interface; load takes no arguments and returns nothing.
 */
package loaders

fun interface ContentLoader {
    fun load()
}

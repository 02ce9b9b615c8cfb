/*
 * One-method interface that hands out the callback told of selector failure.
 */
package retrieval

import selection.SelectorCallback

fun interface GetSelector {
    fun callback(): SelectorCallback
}

/*
 * Single-method interface that supplies a selector callback each time it is called.
 */
package creation

import selection.SelectorCallback

fun interface CreateSelector {
    fun callback(): SelectorCallback
}

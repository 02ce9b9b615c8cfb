/*
 * A one-method interface, usable as a lambda, with a no-argument update.
 */
package screens

fun interface ScreenPresenter {
    fun update()
}

/*
 * Holds one shared string constant, TAG, whose value is Engine.
 */
package v0

object Constants {
    val TAG = "Engine"
}

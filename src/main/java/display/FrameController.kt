/*
 * Holds a scheduler whose schedule method takes no arguments and returns nothing.
 */
package display

class FrameController(val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule()
    }
}

/*
 * Holds a listener whose onEvent is handed each task event it receives.
 */
package V0

import s0.TaskEvent

class ServiceConnector(val listener: Listener) {
    fun interface Listener {
        fun onEvent(event: TaskEvent)
    }
}

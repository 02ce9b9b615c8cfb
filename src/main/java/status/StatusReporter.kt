package status

import android.app.Activity

/** Tells [listener] whether [target] is active. */
class StatusReporter(val target: Activity?, val listener: Listener) {
    /**
     * Gets one flag per report, true while the activity is active.
     */
    fun interface Listener {
        fun onChanged(active: Boolean)
    }
}

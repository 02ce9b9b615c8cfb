package status

import android.app.Activity

/** Keeps whether [target] is active, as of the last [refresh]. */
class StatusMonitor(val target: Activity?) {
    /**
     * This is false until the first refresh, whatever the activity's real state.
     */
    var active = false

    companion object {
        fun refresh(monitor: StatusMonitor) {
            monitor.active = StatusChecks.isActive(monitor.target)
        }
    }
}

package status

import android.app.Activity

/**
 * A null activity counts as inactive, and so does a finishing or destroyed one.
 */
object StatusChecks {
    /** An activity is active until it finishes or is destroyed. */
    fun isActive(target: Activity?) = target != null && !target.isFinishing && !target.isDestroyed
}

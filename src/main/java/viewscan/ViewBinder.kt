/*
 * Records a view in ViewRegistry with its root and activity name.
 */
package viewscan

import android.view.View

object ViewBinder {
    fun bind(view: View, root: View, activityName: String) {
        ViewRegistry.seenViews[view] = root to activityName
    }
}

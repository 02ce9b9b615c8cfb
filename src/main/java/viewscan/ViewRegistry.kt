package viewscan

import android.view.View
import java.util.WeakHashMap

/** Views bound so far, each with its root and activity name. */
object ViewRegistry {
    /**
     * View does not override equals, so each view instance is its own key.
     */
    val seenViews = WeakHashMap<View, Pair<View, String>>()
}

package viewscan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Lists a view tree and reads the text of its views. */
object ViewTreeReader {
    /**
     * Lists the parent first, then each child's subtree in order, so recursion depth follows tree
     * depth.
     */
    fun collectViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { collectViews(group.getChildAt(it)) }
        } ?: emptyList())

    fun readText(view: View) = (view as? TextView)?.text?.toString() ?: ""
}

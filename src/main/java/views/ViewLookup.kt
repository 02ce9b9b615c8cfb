/*
 * Finds an activity's root view through its window's decor view, else null.
 */
package views

import android.app.Activity

object ViewLookup {
    fun rootView(activity: Activity?) = activity?.window?.decorView?.rootView
}

// Stand-in for the process lifecycle owner: activity counts (a, b), pause and stop flags (c, d), registry f.
package androidx.lifecycle

class G_2 {
    var a = 0
    var b = 0
    var c = false
    var d = false
    val f = Registry()

    /** Keeps the last event handed to it. */
    class Registry {
        var last: Lifecycle.Event? = null
        fun e(event: Lifecycle.Event) { last = event }
    }
}

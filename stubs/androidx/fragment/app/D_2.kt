// Stand-in for the fragment library's activity host: a host with its lifecycle.
package androidx.fragment.app

import e.ComponentHost

class D_2 : ComponentHost {
    private val lifecycle = ComponentHost.Lifecycle()

    override fun getLifecycle() = lifecycle
}

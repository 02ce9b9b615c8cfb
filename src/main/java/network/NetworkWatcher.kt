package network

import android.net.ConnectivityManager
import app.tasks.NetworkStates

/** Hands the network state read through [provider] to [sink]. */
class NetworkWatcher(val provider: Provider, val sink: Sink) {
    class Provider(val manager: ConnectivityManager)

    fun interface Sink {
        /**
         * Single-method sink, so a lambda can take each emitted state.
         */
        fun emit(state: NetworkStates)
    }
}

package app.tasks

import android.net.NetworkCapabilities

/** Network states; no capabilities, or none with internet, is [OFFLINE]. */
enum class NetworkStates {
    OFFLINE, ONLINE;

    companion object {
        fun fromCapabilities(capabilities: NetworkCapabilities?) =
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) ONLINE else OFFLINE
    }
}

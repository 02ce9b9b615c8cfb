package L

import e.ComponentHost
import e.HostCallback

/** Binds a host's callback to the host's lifecycle. */
class LifecycleBinding(val kind: Int, val callback: HostCallback, val host: ComponentHost)

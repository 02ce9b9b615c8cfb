package dispatch

import authorization.AuthFailure
import authorization.AuthHost

/** Hands an authorization failure to its host. */
object AuthFailureReporter {
    /**
     * Calls the host directly on the caller's thread; nothing is queued.
     */
    fun report(host: AuthHost, failure: AuthFailure) = host.onFailure(failure)
}

package session

/** A multi-factor sign-in waiting for a second factor, in the app named [appName]. */
class MultiFactorSession(val appName: String, val sessionInfo: Info, val user: Any?) {
    /**
     * The session id is nullable, so a session need not carry one.
     */
    class Info(val sessionId: String?)
}

/*
 * Immutable record of one authentication attempt: the session's user info, the attempt number and
 * its timestamp in milliseconds.
 */
package authflow;

public final class AuthAttempt {
    public final s0.UserInfo session;
    public final int attempt;
    public final long timestampMillis;

    public AuthAttempt(s0.UserInfo session, int attempt, long timestampMillis) {
        this.session = session;
        this.attempt = attempt;
        this.timestampMillis = timestampMillis;
    }
}

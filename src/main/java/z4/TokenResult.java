package z4;

/** A token obtained for a request. */
public class TokenResult {
    /**
     * It is final, but it holds null if the result was built with null.
     */
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}

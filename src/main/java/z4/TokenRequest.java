package z4;

/** A request to exchange a token, for a tenant or none. */
public class TokenRequest {
    /**
     * Null means no tenant; the field is public and mutable, so it can change after construction.
     */
    public String tenantId;

    public TokenRequest(String tenantId) {
        this.tenantId = tenantId;
    }
}

/*
 * Empty type; reading it from a parcel skips its fields and builds a new instance.
 */
package app.parcel;

public final class RequestOptions {
    public static final SkippingCreator<RequestOptions> CREATOR = new SkippingCreator<>(RequestOptions::new, RequestOptions[]::new);
}

/*
 * Empty type; its parcel creator skips all fields and makes a new instance.
 */
package app.parcel;

public final class SessionExtension {
    public static final SkippingCreator<SessionExtension> CREATOR = new SkippingCreator<>(SessionExtension::new, SessionExtension[]::new);
}

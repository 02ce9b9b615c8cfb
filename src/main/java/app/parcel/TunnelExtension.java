/*
 * Empty type whose creator skips every parcel field and gives a fresh object.
 */
package app.parcel;

public final class TunnelExtension {
    public static final SkippingCreator<TunnelExtension> CREATOR = new SkippingCreator<>(TunnelExtension::new, TunnelExtension[]::new);
}

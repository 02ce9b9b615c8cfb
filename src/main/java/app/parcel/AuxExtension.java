/*
 * Empty type whose parcel creator skips every field and returns a new instance.
 */
package app.parcel;

public final class AuxExtension {
    public static final SkippingCreator<AuxExtension> CREATOR = new SkippingCreator<>(AuxExtension::new, AuxExtension[]::new);
}

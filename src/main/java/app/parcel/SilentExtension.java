/*
 * Field-less type read by skipping the whole parcel object, giving a fresh instance.
 */
package app.parcel;

public final class SilentExtension {
    public static final SkippingCreator<SilentExtension> CREATOR = new SkippingCreator<>(SilentExtension::new, SilentExtension[]::new);
}

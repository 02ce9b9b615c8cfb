/*
 * Empty type; its parcel creator skips all fields and returns a fresh instance.
 */
package app.parcel;

public final class CreationOptions {
    public static final SkippingCreator<CreationOptions> CREATOR = new SkippingCreator<>(CreationOptions::new, CreationOptions[]::new);
}

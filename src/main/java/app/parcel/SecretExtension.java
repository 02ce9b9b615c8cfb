/*
 * Field-less type whose parcel creator discards every field and returns a new object.
 */
package app.parcel;

public final class SecretExtension {
    public static final SkippingCreator<SecretExtension> CREATOR = new SkippingCreator<>(SecretExtension::new, SecretExtension[]::new);
}

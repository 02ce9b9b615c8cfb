/*
 * Field-less type; its creator skips the parcel's fields and returns a new object.
 */
package app.parcel;

public final class RandomExtension {
    public static final SkippingCreator<RandomExtension> CREATOR = new SkippingCreator<>(RandomExtension::new, RandomExtension[]::new);
}

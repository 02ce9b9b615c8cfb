/*
 * Field-less type; parcel reading skips its fields and returns a new instance.
 */
package app.parcel;

public final class TransactionExtension {
    public static final SkippingCreator<TransactionExtension> CREATOR = new SkippingCreator<>(TransactionExtension::new, TransactionExtension[]::new);
}

/*
 * Empty type read by skipping its fields; each read yields a new instance.
 */
package app.parcel;

public final class PaymentExtension {
    public static final SkippingCreator<PaymentExtension> CREATOR = new SkippingCreator<>(PaymentExtension::new, PaymentExtension[]::new);
}

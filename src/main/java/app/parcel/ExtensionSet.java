/*
 * Bundles twelve extension objects, one final field per type; the constructor checks none, so any
 * of them may be null. Eight of these types are read through SkippingCreator, which discards their
 * fields, so holding one of them records only that it was present in the parcel.
 */
package app.parcel;

public final class ExtensionSet {
    public final IdExtension id;
    public final DataListExtension dataList;
    public final FlagExtension flag;
    public final AuxExtension aux;
    public final SessionExtension session;
    public final SilentExtension silent;
    public final EmptyExtension empty;
    public final TunnelExtension tunnel;
    public final PaymentExtension payment;
    public final RandomExtension random;
    public final TransactionExtension transaction;
    public final SecretExtension secret;

    /**
     * Every parameter has a distinct type, so passing arguments in the wrong order fails to
     * compile rather than landing in the wrong field.
     */
    public ExtensionSet(IdExtension id, DataListExtension dataList, FlagExtension flag, AuxExtension aux, SessionExtension session, SilentExtension silent, EmptyExtension empty, TunnelExtension tunnel, PaymentExtension payment, RandomExtension random, TransactionExtension transaction, SecretExtension secret) {
        this.id = id;
        this.dataList = dataList;
        this.flag = flag;
        this.aux = aux;
        this.session = session;
        this.silent = silent;
        this.empty = empty;
        this.tunnel = tunnel;
        this.payment = payment;
        this.random = random;
        this.transaction = transaction;
        this.secret = secret;
    }
}

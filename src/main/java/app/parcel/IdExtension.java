/*
 * Holds one id string in a final field, with a parcel creator.
 */
package app.parcel;

public final class IdExtension {
    public static final KindedCreator CREATOR = new KindedCreator(23);
    public final String id;

    public IdExtension(String id) {
        this.id = id;
    }
}

/*
 * A type with no fields; only its static parcel creator is defined.
 */
package app.parcel;

public final class EmptyExtension {
    public static final KindedCreator CREATOR = new KindedCreator(21);
}

/*
 * Holds one boolean flag in a final field, with a static parcel creator.
 */
package app.parcel;

public final class FlagExtension {
    public static final KindedCreator CREATOR = new KindedCreator(3);
    public final boolean flag;

    public FlagExtension(boolean flag) {
        this.flag = flag;
    }
}

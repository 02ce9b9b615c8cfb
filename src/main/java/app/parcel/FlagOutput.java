/*
 * Holds one final boolean flag and a static parcel creator.
 */
package app.parcel;

public final class FlagOutput {
    public static final KindedCreator CREATOR = new KindedCreator(9);
    public final boolean flag;

    public FlagOutput(boolean flag) {
        this.flag = flag;
    }
}

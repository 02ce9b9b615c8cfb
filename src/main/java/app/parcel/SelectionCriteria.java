/*
 * Holds three strings and a boxed Boolean flag; because the flag is a Boolean rather than a
 * primitive, it can also be null.
 */
package app.parcel;

public final class SelectionCriteria {
    public final String first;
    public final Boolean flag;
    public final String second;
    public final String third;

    public SelectionCriteria(String first, Boolean flag, String second, String third) {
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }
}

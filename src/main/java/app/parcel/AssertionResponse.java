/*
 * Holds five byte arrays in final fields, stored by reference as passed; the constructor checks
 * none of them, so any may be null.
 */
package app.parcel;

public final class AssertionResponse {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final byte[] fourth;
    public final byte[] fifth;

    public AssertionResponse(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}

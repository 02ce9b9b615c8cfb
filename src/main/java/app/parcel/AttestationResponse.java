/*
 * Holds three byte arrays and a string array in final fields; the constructor keeps the references
 * as given, without checks.
 */
package app.parcel;

public final class AttestationResponse {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final String[] strings;

    public AttestationResponse(byte[] first, byte[] second, byte[] third, String[] strings) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.strings = strings;
    }
}

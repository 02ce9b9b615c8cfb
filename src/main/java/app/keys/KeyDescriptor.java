/*
 * Holds a code, a byte array, a text and a list of FIDO transports in final fields; the
 * constructor stores the array and list references as given.
 */
package app.keys;

import com.google.android.gms.fido.common.Transport;
import java.util.List;

public final class KeyDescriptor {
    public final int code;
    public final byte[] bytes;
    public final String text;
    public final List<Transport> transports;

    public KeyDescriptor(int code, byte[] bytes, String text, List<Transport> transports) {
        this.code = code;
        this.bytes = bytes;
        this.text = text;
        this.transports = transports;
    }
}

/*
 * Pairs creation options with a URI and a byte array, all held in final fields set once by the
 * constructor.
 */
package app.parcel;

import android.net.Uri;

public final class BrowserCreationOptions {
    public final CreationOptions options;
    public final Uri uri;
    public final byte[] bytes;

    public BrowserCreationOptions(CreationOptions options, Uri uri, byte[] bytes) {
        this.options = options;
        this.uri = uri;
        this.bytes = bytes;
    }
}

/*
 * Pairs request options with a URI and a byte array, held in final fields set by the constructor.
 */
package app.parcel;

import android.net.Uri;

public final class BrowserRequestOptions {
    public final RequestOptions options;
    public final Uri uri;
    public final byte[] bytes;

    public BrowserRequestOptions(RequestOptions options, Uri uri, byte[] bytes) {
        this.options = options;
        this.uri = uri;
        this.bytes = bytes;
    }
}

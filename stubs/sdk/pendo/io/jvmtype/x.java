// Stands in for OkHttp's okhttp3.MediaType under the short name the SDK calls (sdk.pendo.io.jvmtype.x, see
// ../shared/sdk-shortnames.md): a(Charset) is charset(defaultValue); hands on to the served MediaType.
package sdk.pendo.io.jvmtype;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public final class x {

    /** The served MediaType that this name hands on to. */
    public final MediaType mediaType;

    public x(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** charset(defaultValue) */
    public Charset a(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}

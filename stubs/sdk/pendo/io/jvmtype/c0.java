// Stands in for OkHttp's okhttp3.RequestBody under the short name the SDK calls (sdk.pendo.io.jvmtype.c0, see
// ../shared/sdk-shortnames.md): a RequestBody over the served one, so that Retrofit sends it as a @Body;
// c0.a.a(content, MediaType) is RequestBody.Companion.create.
package sdk.pendo.io.jvmtype;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class c0 extends RequestBody {

    /** The served RequestBody that this name hands on to. */
    public final RequestBody body;

    public c0(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    /** RequestBody.Companion under its short name. */
    public static final class a {

        private a() {
        }

        /** create(content, contentType) */
        public static c0 a(String content, x contentType) {
            return new c0(RequestBody.create(content, contentType == null ? null : contentType.mediaType));
        }
    }
}

// Stands in for OkHttp's okhttp3.ResponseBody under the short name the SDK calls (sdk.pendo.io.y2.e0 and
// jvmtype.e0, see ../shared/sdk-shortnames.md): a ResponseBody over the served one, so that Retrofit's
// Response.error takes it; b() is bytes, o() source, n() contentType, m() contentLength, a() byteStream,
// static a(MediaType, String) / a(String, MediaType) and f.a(source, MediaType, length) create.
package sdk.pendo.io.y2;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import sdk.pendo.io.jvmtype.x;
import sdk.pendo.io.timeout.ByteSource;

public final class e0 extends ResponseBody {

    /** The served ResponseBody that this name hands on to. */
    public final ResponseBody body;

    public e0(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    @Override
    public void close() {
        body.close();
    }

    /** bytes */
    public byte[] b() throws IOException {
        return body.bytes();
    }

    /** source */
    public ByteSource o() {
        return new ByteSource(body.source());
    }

    /** contentType */
    public x n() {
        MediaType type = body.contentType();
        return type == null ? null : new x(type);
    }

    /** contentLength */
    public long m() {
        return body.contentLength();
    }

    /** byteStream */
    public InputStream a() {
        return body.byteStream();
    }

    /** create(contentType, content) */
    public static e0 a(x contentType, String content) {
        return new e0(ResponseBody.create(contentType == null ? null : contentType.mediaType, content));
    }

    /** create(content, contentType) */
    public static e0 a(String content, x contentType) {
        return new e0(ResponseBody.create(content, contentType == null ? null : contentType.mediaType));
    }

    /** ResponseBody.Companion under its short name. */
    public static final class f {

        private f() {
        }

        /** create(source, contentType, contentLength) (asResponseBody) */
        public static e0 a(ByteSource source, x contentType, long contentLength) {
            return new e0(ResponseBody.create(source.source, contentType == null ? null : contentType.mediaType,
                    contentLength));
        }
    }
}

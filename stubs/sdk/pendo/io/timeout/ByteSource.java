// Stands in for Okio's okio.BufferedSource under the name the SDK calls (sdk.pendo.io.timeout.ByteSource, see
// ../shared/sdk-shortnames.md): read(limit) is readUtf8LineStrict(limit), a(long) request, c() the buffer.
package sdk.pendo.io.timeout;

import java.io.IOException;

import okio.BufferedSource;

public final class ByteSource {

    /** The served BufferedSource that this name hands on to. */
    public final BufferedSource source;

    public ByteSource(BufferedSource source) {
        this.source = source;
    }

    /** readUtf8LineStrict(limit) */
    public String read(long limit) throws IOException {
        return source.readUtf8LineStrict(limit);
    }

    /** request(byteCount) */
    public boolean a(long byteCount) throws IOException {
        return source.request(byteCount);
    }

    /** buffer */
    public MessageBuffer c() {
        return new MessageBuffer(source.getBuffer());
    }
}

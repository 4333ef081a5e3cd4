// Stands in for Okio's okio.BufferedSink under the name the SDK calls (sdk.pendo.io.timeout.BufferedSink, see
// ../shared/sdk-shortnames.md): buffer(), flush() and emit() handed on to the served sink.
package sdk.pendo.io.timeout;

import java.io.IOException;

public final class BufferedSink {

    /** The served BufferedSink that this name hands on to. */
    public final okio.BufferedSink sink;

    public BufferedSink(okio.BufferedSink sink) {
        this.sink = sink;
    }

    /** The sink's own buffer. */
    public MessageBuffer buffer() {
        return new MessageBuffer(sink.getBuffer());
    }

    public void flush() throws IOException {
        sink.flush();
    }

    public BufferedSink emit() throws IOException {
        sink.emit();
        return this;
    }
}

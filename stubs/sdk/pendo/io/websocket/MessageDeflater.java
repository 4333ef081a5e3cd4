// Stands in for OkHttp's okhttp3.internal.ws.MessageDeflater under the name the SDK calls
// (sdk.pendo.io.websocket.MessageDeflater, see ../shared/sdk-shortnames.md): deflates the SDK's MessageBuffer
// through the served deflater.
package sdk.pendo.io.websocket;

import java.io.Closeable;
import java.io.IOException;

import sdk.pendo.io.timeout.MessageBuffer;

public final class MessageDeflater implements Closeable {

    private final okhttp3.internal.ws.MessageDeflater deflater;

    public MessageDeflater(boolean noContextTakeover) {
        deflater = new okhttp3.internal.ws.MessageDeflater(noContextTakeover);
    }

    public void deflate(MessageBuffer buffer) throws IOException {
        deflater.deflate(buffer.buffer);
    }

    @Override
    public void close() throws IOException {
        deflater.close();
    }
}

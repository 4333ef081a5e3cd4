// Stands in for OkHttp's okhttp3.internal.ws.WebSocketProtocol under the name the SDK calls
// (sdk.pendo.io.websocket.MaskingHelper, see ../shared/sdk-shortnames.md): validateCloseCode and
// applyMask (toggleMask) handed on to the served object.
package sdk.pendo.io.websocket;

import okhttp3.internal.ws.WebSocketProtocol;
import okio.Buffer;

public final class MaskingHelper {

    public static final MaskingHelper instance = new MaskingHelper();

    private MaskingHelper() {
    }

    public void validateCloseCode(int code) {
        WebSocketProtocol.INSTANCE.validateCloseCode(code);
    }

    /** toggleMask */
    public void applyMask(Buffer.UnsafeCursor cursor, byte[] key) {
        WebSocketProtocol.INSTANCE.toggleMask(cursor, key);
    }
}

// Stands in for the Socket.IO client's io.socket.client.IO under the short name the SDK calls
// (sdk.pendo.io.z6.b, see ../shared/sdk-shortnames.md): a(URI, options) is socket; its Options z6.b.a with the
// fields the SDK sets under their short names (the letters are a guess by type and order): d secure, b path,
// j webSocketFactory, k callFactory, l transports, p query, r reconnection, t reconnectionDelay, y timeout,
// z forceNew. Hands on to the served client.
package sdk.pendo.io.z6;

import java.net.URI;

import io.socket.client.IO;
import okhttp3.Call;
import okhttp3.WebSocket;

public final class b {

    private b() {
    }

    /** socket(uri, options) */
    public static e a(URI uri, a options) {
        return new e(IO.socket(uri, options.toOptions()));
    }

    /** IO.Options under its short name. */
    public static final class a {
        /** secure */
        public boolean d;
        /** path */
        public String b;
        /** webSocketFactory */
        public WebSocket.Factory j;
        /** callFactory */
        public Call.Factory k;
        /** transports */
        public String[] l;
        /** query */
        public String p;
        /** reconnection */
        public boolean r = true;
        /** reconnectionDelay */
        public long t = 1000;
        /** timeout */
        public long y = 20000;
        /** forceNew */
        public boolean z;

        /** The served Options with these fields. */
        public IO.Options toOptions() {
            IO.Options options = new IO.Options();
            options.secure = d;
            if (b != null) {
                options.path = b;
            }
            options.webSocketFactory = j;
            options.callFactory = k;
            if (l != null) {
                options.transports = l;
            }
            options.query = p;
            options.reconnection = r;
            options.reconnectionDelay = t;
            options.timeout = y;
            options.forceNew = z;
            return options;
        }
    }
}

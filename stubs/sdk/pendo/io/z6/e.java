// Stands in for the Socket.IO client's io.socket.client.Socket under the short name the SDK calls
// (sdk.pendo.io.z6.e, see ../shared/sdk-shortnames.md): b(event, listener) is on, a(event, args...) emit;
// by their use (a guess): d() connect, f() disconnect, a() off(), c() close, a(event) off(event).
// Hands on to the served Socket.
package sdk.pendo.io.z6;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class e {

    /** The served Socket that this name hands on to. */
    public final Socket socket;

    public e(Socket socket) {
        this.socket = socket;
    }

    /** on */
    public Emitter b(String event, Emitter.Listener listener) {
        return socket.on(event, listener);
    }

    /** emit */
    public Emitter a(String event, Object... args) {
        return socket.emit(event, args);
    }

    /** off(event) */
    public Emitter a(String event) {
        return socket.off(event);
    }

    /** off() */
    public Emitter a() {
        return socket.off();
    }

    /** connect */
    public Socket d() {
        return socket.connect();
    }

    /** disconnect */
    public Socket f() {
        return socket.disconnect();
    }

    /** close */
    public Socket c() {
        return socket.close();
    }
}

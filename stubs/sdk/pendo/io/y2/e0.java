// Stands in for OkHttp's okhttp3.ResponseBody under the short name the SDK calls (sdk.pendo.io.y2.e0 and
// jvmtype.e0, see ../shared/sdk-shortnames.md): b() is bytes; hands on to the served ResponseBody.
package sdk.pendo.io.y2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class e0 {

    /** The served ResponseBody that this name hands on to. */
    public final ResponseBody body;

    public e0(ResponseBody body) {
        this.body = body;
    }

    /** bytes */
    public byte[] b() throws IOException {
        return body.bytes();
    }
}

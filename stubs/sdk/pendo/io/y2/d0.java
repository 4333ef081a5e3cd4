// Stands in for OkHttp's okhttp3.Response under the short name the SDK calls (sdk.pendo.io.y2.d0, see
// ../shared/sdk-shortnames.md): b() is body, s() isSuccessful, o() code; hands on to the served Response.
package sdk.pendo.io.y2;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class d0 {

    /** The served Response that this name hands on to. */
    public final Response response;

    public d0(Response response) {
        this.response = response;
    }

    /** body */
    public e0 b() {
        ResponseBody body = response.body();
        return body == null ? null : new e0(body);
    }

    /** isSuccessful */
    public boolean s() {
        return response.isSuccessful();
    }

    /** code */
    public int o() {
        return response.code();
    }
}

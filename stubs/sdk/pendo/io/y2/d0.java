// Stands in for OkHttp's okhttp3.Response under the short name the SDK calls (sdk.pendo.io.y2.d0 and
// jvmtype.d0, see ../shared/sdk-shortnames.md): b() is body, s() isSuccessful, o() code, v() newBuilder
// (its a(body) body, a() build); hands on to the served Response.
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
        if (body == null || body instanceof e0) {
            return (e0) body;
        }
        return new e0(body);
    }

    /** isSuccessful */
    public boolean s() {
        return response.isSuccessful();
    }

    /** code */
    public int o() {
        return response.code();
    }

    /** newBuilder */
    public a v() {
        return new a(response.newBuilder());
    }

    /** Response.Builder under its short name. */
    public static final class a {

        /** The served Response.Builder that this name hands on to. */
        public final Response.Builder builder;

        public a(Response.Builder builder) {
            this.builder = builder;
        }

        /** body */
        public a a(e0 body) {
            builder.body(body);
            return this;
        }

        /** build */
        public d0 a() {
            return new d0(builder.build());
        }
    }
}

// Stands in for OkHttp's okhttp3.Request under the short name the SDK calls (sdk.pendo.io.jvmtype.b0, see
// ../shared/sdk-shortnames.md): h() is newBuilder, i() url, a(name) header, b(name) headers(name); its
// builder b0.a: a(name, value) header, a(name) removeHeader, a() build. Hands on to the served Request.
package sdk.pendo.io.jvmtype;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class b0 {

    /** The served Request that this name hands on to. */
    public final Request request;

    public b0(Request request) {
        this.request = request;
    }

    /** newBuilder */
    public a h() {
        return new a(request.newBuilder());
    }

    /** url */
    public HttpUrl i() {
        return request.url();
    }

    /** header(name) */
    public String a(String name) {
        return request.header(name);
    }

    /** headers(name) */
    public List<String> b(String name) {
        return request.headers(name);
    }

    /** Request.Builder under its short name. */
    public static final class a {

        /** The served Request.Builder that this name hands on to. */
        public final Request.Builder builder;

        public a(Request.Builder builder) {
            this.builder = builder;
        }

        /** header(name, value) */
        public a a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** removeHeader(name) */
        public a a(String name) {
            builder.removeHeader(name);
            return this;
        }

        /** build */
        public b0 a() {
            return new b0(builder.build());
        }
    }
}

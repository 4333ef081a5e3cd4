// Stands in for OkHttp's okhttp3.HttpUrl under the short name the SDK calls (sdk.pendo.io.jvmtype.v, see
// ../shared/sdk-shortnames.md): v.k.b(String) is HttpUrl.Companion.parse; hands on to the served HttpUrl.
package sdk.pendo.io.jvmtype;

import okhttp3.HttpUrl;

public final class v {

    /** The served HttpUrl that this name hands on to. */
    public final HttpUrl url;

    public v(HttpUrl url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** HttpUrl.Companion under its short name. */
    public static final class k {

        private k() {
        }

        /** parse: null where the text is no http(s) URL */
        public static v b(String url) {
            HttpUrl parsed = HttpUrl.parse(url);
            return parsed == null ? null : new v(parsed);
        }
    }
}

// Stands in for OkHttp's okhttp3.OkHttpClient under the short name the SDK calls (sdk.pendo.io.jvmtype.z, see
// ../shared/sdk-shortnames.md): an OkHttpClient, so Retrofit's builder takes it; y() is newBuilder; its
// builder z.a: a(Interceptor) addInterceptor, a(long, TimeUnit) connectTimeout, b(long, TimeUnit)
// readTimeout, b(EventListener) eventListener, a() build.
package sdk.pendo.io.jvmtype;

import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class z extends OkHttpClient {

    public z() {
        super();
    }

    public z(OkHttpClient.Builder builder) {
        super(builder);
    }

    /** newBuilder */
    public a y() {
        return new a(newBuilder());
    }

    /** OkHttpClient.Builder under its short name. */
    public static final class a {

        /** The served Builder that this name hands on to. */
        public final OkHttpClient.Builder builder;

        public a(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** addInterceptor */
        public a a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** connectTimeout */
        public a a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** eventListener (the call sites don't settle it, see sdk-shortnames.md) */
        public a b(EventListener listener) {
            builder.eventListener(listener);
            return this;
        }

        /** build */
        public z a() {
            return new z(builder);
        }
    }
}

// Stands in for OkHttp's okhttp3.Interceptor under the short name the SDK calls (sdk.pendo.io.jvmtype.w, see
// ../shared/sdk-shortnames.md): a(chain) is intercept; its Chain w.a: a() request, a(request) proceed.
// An Interceptor of the served OkHttp, so the client's builder takes it beside the library's own.
package sdk.pendo.io.jvmtype;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import sdk.pendo.io.y2.d0;

public interface w extends Interceptor {

    /** intercept */
    d0 a(a chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new a(chain)).response;
    }

    /** Interceptor.Chain under its short name. */
    final class a {

        /** The served Chain that this name hands on to. */
        public final Interceptor.Chain chain;

        public a(Interceptor.Chain chain) {
            this.chain = chain;
        }

        /** request */
        public b0 a() {
            return new b0(chain.request());
        }

        /** proceed */
        public d0 a(b0 request) throws IOException {
            return new d0(chain.proceed(request.request));
        }
    }
}

// Stands in for OkHttp's okhttp3.Callback under the short name the SDK calls (sdk.pendo.io.y2.f, see
// ../shared/sdk-shortnames.md): a(Call, IOException) is onFailure, a(Call, Response) is onResponse;
// y2.e hands the served Call's callbacks on to it.
package sdk.pendo.io.y2;

import java.io.IOException;

public interface f {

    /** onFailure */
    void a(e call, IOException exception);

    /** onResponse */
    void a(e call, d0 response);
}

// Stands in for OkHttp's okhttp3.Call under the short name the SDK calls (sdk.pendo.io.y2.e, see
// ../shared/sdk-shortnames.md): a(Callback) is enqueue, cancel() as is; hands on to the served Call.
package sdk.pendo.io.y2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class e {

    /** The served Call that this name hands on to. */
    public final Call call;

    public e(Call call) {
        this.call = call;
    }

    /** enqueue */
    public void a(f callback) {
        e self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ex) {
                callback.a(self, ex);
            }

            @Override
            public void onResponse(Call c, Response response) {
                callback.a(self, new d0(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}

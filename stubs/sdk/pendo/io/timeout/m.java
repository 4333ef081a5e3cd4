// Stands in for Okio's okio.Okio file facade under the short name the SDK calls (sdk.pendo.io.timeout.m, see
// ../shared/sdk-shortnames.md): a(InputStream) is source, a(Source) buffer (as the SDK's ByteSource).
package sdk.pendo.io.timeout;

import java.io.InputStream;

import okio.Okio;
import okio.Source;

public final class m {

    private m() {
    }

    /** source(InputStream) */
    public static Source a(InputStream in) {
        return Okio.source(in);
    }

    /** buffer(Source) */
    public static ByteSource a(Source source) {
        return new ByteSource(Okio.buffer(source));
    }
}

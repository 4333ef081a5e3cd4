// Stands in for Gson's com.google.gson.GsonBuilder under the short name the SDK calls
// (external.sdk.pendo.io.gson.a, see ../shared/sdk-shortnames.md): a() is create, which gives the served Gson;
// b() and c() are two builder options that the call sites don't settle: here disableHtmlEscaping and
// setLenient (a guess).
package external.sdk.pendo.io.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class a {

    /** The served GsonBuilder that this name hands on to. */
    public final GsonBuilder builder = new GsonBuilder();

    /** disableHtmlEscaping (a guess) */
    public a b() {
        builder.disableHtmlEscaping();
        return this;
    }

    /** setLenient (a guess) */
    @SuppressWarnings("deprecation")
    public a c() {
        builder.setLenient();
        return this;
    }

    /** create */
    public Gson a() {
        return builder.create();
    }
}

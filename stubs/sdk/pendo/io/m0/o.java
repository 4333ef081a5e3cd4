// Stands in for Gson's com.google.gson.JsonPrimitive under the short name the SDK calls (sdk.pendo.io.m0.o, see
// ../shared/sdk-shortnames.md): g() is getAsString; hands on to the served JsonPrimitive.
package sdk.pendo.io.m0;

import com.google.gson.JsonPrimitive;

public final class o extends i {

    /** The served JsonPrimitive that this name hands on to. */
    public final JsonPrimitive primitive;

    public o(JsonPrimitive primitive) {
        super(primitive);
        this.primitive = primitive;
    }

    /** getAsString */
    public String g() {
        return primitive.getAsString();
    }
}

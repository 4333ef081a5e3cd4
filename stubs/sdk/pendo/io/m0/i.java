// Stands in for Gson's com.google.gson.JsonElement under the short name the SDK calls (sdk.pendo.io.m0.i, see
// ../shared/sdk-shortnames.md; also the attribute item the SDK calls model.AttributeItem): e() is getAsJsonObject,
// getInt/getFloat/getString getAsInt/getAsFloat/getAsString, getList getAsJsonArray (null for no array); hands on to
// the served JsonElement. m0.l, m0.f and m0.o are its JsonObject, JsonArray and JsonPrimitive.
package sdk.pendo.io.m0;

import com.google.gson.JsonElement;

public class i {

    /** The served JsonElement that this name hands on to. */
    public final JsonElement element;

    public i(JsonElement element) {
        this.element = element;
    }

    /** The served element under its short name (null stays null). */
    public static i of(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new l(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new f(element.getAsJsonArray());
        }
        if (element.isJsonPrimitive()) {
            return new o(element.getAsJsonPrimitive());
        }
        return new i(element);
    }

    /** getAsJsonObject */
    public l e() {
        return new l(element.getAsJsonObject());
    }

    /** getAsInt */
    public int getInt() {
        return element.getAsInt();
    }

    /** getAsFloat */
    public float getFloat() {
        return element.getAsFloat();
    }

    /** getAsString */
    public String getString() {
        return element.getAsString();
    }

    /** getAsJsonArray, null where the element is no array */
    public f getList() {
        return element.isJsonArray() ? new f(element.getAsJsonArray()) : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i && element.equals(((i) other).element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}

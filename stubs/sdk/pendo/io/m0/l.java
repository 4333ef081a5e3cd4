// Stands in for Gson's com.google.gson.JsonObject under the short name the SDK calls (sdk.pendo.io.m0.l, see
// ../shared/sdk-shortnames.md; also the attribute set the SDK calls AttributeSet2): a(name, value) is
// addProperty / add, a(name) get, b(name) getAsJsonArray, c(name) getAsJsonPrimitive, d(name) has;
// add(name, value) addProperty, getItem(name) get. Hands on to the served JsonObject.
package sdk.pendo.io.m0;

import com.google.gson.JsonObject;

public final class l extends i {

    /** The served JsonObject that this name hands on to. */
    public final JsonObject json;

    public l() {
        this(new JsonObject());
    }

    public l(JsonObject json) {
        super(json);
        this.json = json;
    }

    /** addProperty(name, String) */
    public void a(String name, String value) {
        json.addProperty(name, value);
    }

    /** addProperty(name, Boolean) */
    public void a(String name, Boolean value) {
        json.addProperty(name, value);
    }

    /** add(name, JsonElement) */
    public void a(String name, i value) {
        json.add(name, value == null ? null : value.element);
    }

    /** addProperty for a string, number, boolean or character; add for an element */
    public void add(String name, Object value) {
        if (value instanceof i) {
            json.add(name, ((i) value).element);
        } else if (value instanceof Number) {
            json.addProperty(name, (Number) value);
        } else if (value instanceof Boolean) {
            json.addProperty(name, (Boolean) value);
        } else if (value instanceof Character) {
            json.addProperty(name, (Character) value);
        } else {
            json.addProperty(name, value == null ? null : value.toString());
        }
    }

    /** get */
    public i a(String name) {
        return i.of(json.get(name));
    }

    /** get */
    public i getItem(String name) {
        return i.of(json.get(name));
    }

    /** getAsJsonArray */
    public f b(String name) {
        com.google.gson.JsonArray array = json.getAsJsonArray(name);
        return array == null ? null : new f(array);
    }

    /** getAsJsonPrimitive */
    public o c(String name) {
        com.google.gson.JsonPrimitive primitive = json.getAsJsonPrimitive(name);
        return primitive == null ? null : new o(primitive);
    }

    /** has */
    public boolean d(String name) {
        return json.has(name);
    }
}

// Stands in for Gson's com.google.gson.JsonArray under the short name the SDK calls (sdk.pendo.io.m0.f, see
// ../shared/sdk-shortnames.md): a(element) is add, a(index) get, size() as is; hands on to the served JsonArray.
package sdk.pendo.io.m0;

import com.google.gson.JsonArray;

public final class f extends i {

    /** The served JsonArray that this name hands on to. */
    public final JsonArray array;

    public f() {
        this(new JsonArray());
    }

    public f(JsonArray array) {
        super(array);
        this.array = array;
    }

    /** add */
    public void a(i value) {
        array.add(value == null ? null : value.element);
    }

    /** get */
    public i a(int index) {
        return i.of(array.get(index));
    }

    public int size() {
        return array.size();
    }
}

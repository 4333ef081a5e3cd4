// Stands in for Gson's com.google.gson.JsonArray under the short name the SDK calls (sdk.pendo.io.m0.f, see
// ../shared/sdk-shortnames.md; also the attribute list the SDK calls model.AttributeList): a(element) is add,
// a(index) and get(index) get, size() and iterator() as is; hands on to the served JsonArray.
package sdk.pendo.io.m0;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;

public final class f extends i implements Iterable<JsonElement> {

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

    /** get */
    public i get(int index) {
        return a(index);
    }

    public int size() {
        return array.size();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return array.iterator();
    }
}

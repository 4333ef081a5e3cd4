// Stands in for Gson's com.google.gson.reflect.TypeToken under the short name the SDK calls (sdk.pendo.io.s0.a,
// see ../shared/sdk-shortnames.md): subclassed with a type argument, b() is getType. Gson takes direct subclasses
// of TypeToken only, so this captures its subclass's type argument itself and hands it to TypeToken.get.
package sdk.pendo.io.s0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public abstract class a<T> {

    private final Type type;

    protected a() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** getType */
    public Type b() {
        return TypeToken.get(type).getType();
    }
}

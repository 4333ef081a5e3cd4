// Stands in for Gson's com.google.gson.reflect.TypeToken under the short name the SDK calls (sdk.pendo.io.s0.a, see
// ../shared/sdk-shortnames.md): subclassed with the wanted type as its argument (PersonalizationMapType); b() is
// getType. The served TypeToken takes only direct subclasses, so this name reads its subclass's argument itself and
// hands it on to TypeToken.get.
package sdk.pendo.io.s0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a<T> {

    private final TypeToken<?> token;

    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("missing type argument");
        }
        token = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /** getType */
    public final Type b() {
        return token.getType();
    }
}

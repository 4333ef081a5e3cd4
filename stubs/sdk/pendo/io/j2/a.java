// Stands in for kotlinx.serialization's builtins.BuiltinSerializersKt under the short name the SDK calls
// (sdk.pendo.io.j2.a, see ../shared/sdk-shortnames.md): a(serializer) is getNullable.
package sdk.pendo.io.j2;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import sdk.pendo.io.i2.b;

public final class a {

    private a() {
    }

    /** getNullable */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> b<T> a(b<T> serializer) {
        return b.of((kotlinx.serialization.KSerializer) BuiltinSerializersKt.getNullable(b.served(serializer)));
    }
}

// Stands in for ASM's org.objectweb.asm.Type under the short name the SDK calls (sdk.pendo.io.a.d0, see
// ../shared/sdk-shortnames.md): getInternalName, getMethodDescriptor, getType and getDescriptor handed on.
package sdk.pendo.io.a;

import java.lang.reflect.Method;

import org.objectweb.asm.Type;

public final class d0 {

    private final Type type;

    private d0(Type type) {
        this.type = type;
    }

    /** getInternalName */
    public static String b(Class<?> clazz) {
        return Type.getInternalName(clazz);
    }

    /** getMethodDescriptor */
    public static String a(Method method) {
        return Type.getMethodDescriptor(method);
    }

    /** getType */
    public static d0 c(Class<?> clazz) {
        return new d0(Type.getType(clazz));
    }

    /** getDescriptor */
    public String a() {
        return type.getDescriptor();
    }
}

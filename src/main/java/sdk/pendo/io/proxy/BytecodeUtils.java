package sdk.pendo.io.proxy;

import sdk.pendo.io.a.d0;
import sdk.pendo.io.a.s;
import sdk.pendo.io.a.u;

/**
 * Helpers for {@link ProxyClassGenerator}'s method bodies.
 */
public final class BytecodeUtils {

    private static final Class<?>[][] WRAPPERS = {
            {boolean.class, Boolean.class}, {byte.class, Byte.class}, {char.class, Character.class},
            {short.class, Short.class}, {int.class, Integer.class}, {long.class, Long.class},
            {float.class, Float.class}, {double.class, Double.class}};

    private BytecodeUtils() {
    }

    public static s[] newLabels(int count) {
        s[] labels = new s[count];
        for (int i = 0; i < count; i++) {
            labels[i] = new s();
        }
        return labels;
    }

    /** Boxes the primitive value of the given type on top of the stack; references stay as they are. */
    public static void box(u gen, d0 type) {
        for (Class<?>[] pair : WRAPPERS) {
            if (d0.c(pair[0]).a().equals(type.a())) {
                try {
                    gen.a(184, d0.b(pair[1]), "valueOf", d0.a(pair[1].getMethod("valueOf", pair[0])), false);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}

package sdk.pendo.io.proxy;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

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

    public static Label[] newLabels(int count) {
        Label[] labels = new Label[count];
        for (int i = 0; i < count; i++) {
            labels[i] = new Label();
        }
        return labels;
    }

    /** Boxes the primitive value of the given type on top of the stack; references stay as they are. */
    public static void box(MethodVisitor gen, Type type) {
        for (Class<?>[] pair : WRAPPERS) {
            if (Type.getType(pair[0]).getDescriptor().equals(type.getDescriptor())) {
                try {
                    gen.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(pair[1]), "valueOf", Type.getMethodDescriptor(pair[1].getMethod("valueOf", pair[0])), false);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}

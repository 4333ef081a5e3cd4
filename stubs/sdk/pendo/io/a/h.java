// Stands in for ASM's org.objectweb.asm.ClassWriter under the short name the SDK calls (sdk.pendo.io.a.h, see
// ../shared/sdk-shortnames.md): visit, visitMethod, visitEnd and toByteArray handed on to the served ASM.
package sdk.pendo.io.a;

import org.objectweb.asm.ClassWriter;

public class h {

    private final ClassWriter writer;

    public h(int flags) {
        writer = new ClassWriter(flags);
    }

    /** visit */
    public final void a(int version, int access, String name, String signature, String superName, String[] interfaces) {
        writer.visit(version, access, name, signature, superName, interfaces);
    }

    /** visitMethod */
    public final u a(int access, String name, String descriptor, String signature, String[] exceptions) {
        return new u(writer.visitMethod(access, name, descriptor, signature, exceptions));
    }

    /** visitEnd */
    public final void a() {
        writer.visitEnd();
    }

    /** toByteArray */
    public final byte[] d() {
        return writer.toByteArray();
    }
}

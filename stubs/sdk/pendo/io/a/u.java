// Stands in for ASM's org.objectweb.asm.MethodVisitor under the short name the SDK calls (sdk.pendo.io.a.u, see
// ../shared/sdk-shortnames.md): the visit calls that proxy/ProxyClassGenerator makes, handed on to the served
// method visitor.
package sdk.pendo.io.a;

import org.objectweb.asm.MethodVisitor;

public final class u {

    private final MethodVisitor visitor;

    u(MethodVisitor visitor) {
        this.visitor = visitor;
    }

    /** visitCode */
    public void b() {
        visitor.visitCode();
    }

    /** visitEnd */
    public void c() {
        visitor.visitEnd();
    }

    /** visitMaxs */
    public void c(int maxStack, int maxLocals) {
        visitor.visitMaxs(maxStack, maxLocals);
    }

    /** visitInsn */
    public void a(int opcode) {
        visitor.visitInsn(opcode);
    }

    /** visitVarInsn */
    public void d(int opcode, int var) {
        visitor.visitVarInsn(opcode, var);
    }

    /** visitIntInsn */
    public void b(int opcode, int operand) {
        visitor.visitIntInsn(opcode, operand);
    }

    /** visitTypeInsn */
    public void a(int opcode, String type) {
        visitor.visitTypeInsn(opcode, type);
    }

    /** visitFieldInsn */
    public void a(int opcode, String owner, String name, String descriptor) {
        visitor.visitFieldInsn(opcode, owner, name, descriptor);
    }

    /** visitMethodInsn */
    public void a(int opcode, String owner, String name, String descriptor, boolean isInterface) {
        visitor.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
    }

    /** visitJumpInsn */
    public void a(int opcode, s label) {
        visitor.visitJumpInsn(opcode, label);
    }

    /** visitLabel */
    public void a(s label) {
        visitor.visitLabel(label);
    }

    /** visitLdcInsn */
    public void a(Object value) {
        visitor.visitLdcInsn(value);
    }

    /** visitTableSwitchInsn */
    public void a(int min, int max, s dflt, s... labels) {
        visitor.visitTableSwitchInsn(min, max, dflt, labels);
    }

    /** visitFrame */
    public void a(int type, int numLocal, Object[] local, int numStack, Object[] stack) {
        visitor.visitFrame(type, numLocal, local, numStack, stack);
    }
}

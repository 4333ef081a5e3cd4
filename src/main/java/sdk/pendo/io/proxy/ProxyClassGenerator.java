/*
 * Generates, with ASM, an accessor class for one target class and hands its bytes to a
 * ClassDefiner. The constructor derives the generated class name from the target's name.
 * defineProxyClass then writes a subclass of AccessorBase containing index-based read and write
 * methods, name-based read and write methods for small member counts, and a method that constructs
 * target instances. Every step goes through dispatchCase, selected by an operation code. Helper
 * classes registered beforehand fill returnTypeMethods, which decides how written values are
 * converted. Register them before calling defineProxyClass, because member writes consult that map
 * while their bytecode is emitted.
 */
package sdk.pendo.io.proxy;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.StringDecoderF;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class ProxyClassGenerator {

    /**
     * Internal (slash-separated) name of AccessorBase. It is used both as the superclass of the
     * generated class and as the owner of the superclass constructor call that the generated
     * constructor makes.
     */
    public static String helperClassName = Type.getInternalName(AccessorBase.class);
    /**
     * Maps a return type to a public static method taking a single Object, filled by the
     * helper-registration step. When two registered methods share a return type, the later put
     * replaces the earlier one, and Class.getMethods gives no fixed order.
     */
    public final HashMap<Class<?>, Method> returnTypeMethods = new HashMap<>();
    public final Class<?> targetClass;
    public final String targetClassName;
    /**
     * Binary (dot-separated) name passed to classDefiner.define, built in the constructor from
     * targetClassName plus decoded pieces.
     */
    public final String proxyClassName;
    /**
     * Same name as proxyClassName with dots replaced by slashes, as ClassWriter.visit expects.
     */
    public final String proxyInternalName;
    /**
     * Owner used for every CHECKCAST, GETFIELD, PUTFIELD and INVOKEVIRTUAL emitted against the
     * target.
     */
    public final String targetInternalName;
    /**
     * The position of each entry is the index that the generated index-based methods compare
     * against slot 2, so reordering this array changes which member an index selects.
     */
    public final MemberInfo[] members;
    public final ClassDefiner classDefiner;
    /**
     * When non-null, the generated methods end with code that throws this type if no member
     * matched. When null, they fall back to a plain return (writes) or to returning null (reads).
     */
    public Class<? extends Exception> throwsType = NoSuchFieldException.class;

    /**
     * Public entry that forwards the operation code unchanged, so callers outside the class reach
     * the same cases as the private wrappers.
     */
    public Object dispatch(int op, Object... args) { return dispatchCase(op, args); }


    // The operation code is reduced by a runtime key to select the generator step.
    private Object dispatchCase(int op, Object... args) {
        // The case is picked by the remainder of op against a divisor derived from the runtime
        // seed. In Java, a negative op gives a negative remainder, and any remainder without a
        // case label reaches default and returns null.
        switch (op % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1:
            {
                // COMPUTE_MAXS makes ASM compute stack and local sizes, so the visitMaxs(0, 0)
                // calls below are placeholders. It does not compute stack map frames, which is why
                // frames are emitted by hand after each branch target.
                ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                // Name-based accessors are only generated for small member counts
                boolean skipNameLookup = members.length > 10;
                // The generic signature is assembled as a decoded head, then the target's internal
                // name, then a decoded tail. It is passed as the signature argument of
                // ClassWriter.visit.
                StringBuilder signatureBuilder = new StringBuilder();
                short signatureKey = (short) (ConstantSource.getValue() ^ 0xffffebdc);
                short signatureStep = (short) (ConstantSource.getValue() ^ 0xffffad33);
                int[] signatureChars = new int["".length()];
                CharReader signatureReader = new CharReader("");
                int signatureLength = 0;
                while (signatureReader.hasNext()) {
                    int codePoint = signatureReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    signatureChars[signatureLength] = charClass.encode(((signatureLength * signatureStep) ^ signatureKey) + value);
                    signatureLength++;
                }
                String signature = signatureBuilder.append(new String(signatureChars, 0, signatureLength)).append(targetInternalName)
                        .append(CombineFlow.decryptString("", (short) (SeedState.getSeed() ^ 0x26c8))).toString();
                // Declares a public class at class-file version 1.6 that extends AccessorBase with
                // no interfaces. The 1.6 version lets the JVM verify it even where stack map
                // frames are incomplete.
                cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, proxyInternalName, signature, helperClassName, null);
                String initName = ArrayOps3.decodeText("", (short) (ConstantSource.getValue() ^ 0xffff985c), (short) (ConstantSource.getValue() ^ 0xffff876a));
                // The first generated method. Its body only loads this, invokes the AccessorBase
                // method named superInitName, and returns. visitMaxs(1, 1) covers one stack slot
                // for this and one local.
                MethodVisitor init = cw.visitMethod(Opcodes.ACC_PUBLIC, initName, ArrayIterable.decryptString("", (short) (ConstantSource.getValue() ^ -19535), (short) (ConstantSource.getValue() ^ 0xffffef57)), null, null);
                init.visitCode();
                init.visitVarInsn(Opcodes.ALOAD, 0);
                String superInitName = StringDecoderA.decodeString("", (short) (RandomSource2.initAndGetInt() ^ -7068));
                short superInitOffset = (short) (StateTableRandom.nextInt() ^ 0x3f16);
                short superInitStep = (short) (StateTableRandom.nextInt() ^ 0x40e1);
                int[] superInitChars = new int["".length()];
                CharReader superInitReader = new CharReader("");
                int superInitLength = 0;
                while (superInitReader.hasNext()) {
                    int codePoint = superInitReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    short[] table = CollectionOps.table;
                    short tableKey = table[superInitLength % table.length];
                    // Each character is shifted by a position-dependent value XORed with an entry
                    // of CollectionOps.table. The index wraps modulo the table length, so any
                    // string length reuses the table cyclically.
                    superInitChars[superInitLength] = charClass.encode(value - ((superInitLength * superInitStep + superInitOffset) ^ tableKey));
                    superInitLength++;
                }
                init.visitMethodInsn(Opcodes.INVOKESPECIAL, helperClassName, superInitName, new String(superInitChars, 0, superInitLength), false);
                init.visitInsn(Opcodes.RETURN);
                init.visitMaxs(1, 1);
                init.visitEnd();
                short setNameKey = (short) (ConstantSource.getValue() ^ -19917);
                int[] setNameChars = new int["".length()];
                CharReader setNameReader = new CharReader("");
                int setNameLength = 0;
                while (setNameReader.hasNext()) {
                    int codePoint = setNameReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    setNameChars[setNameLength] = charClass.encode(value - (setNameKey + setNameKey + setNameKey + setNameLength));
                    setNameLength++;
                }
                String setName = new String(setNameChars, 0, setNameLength);
                short setDescKey = (short) (MersenneTwister.nextInt() ^ 0x6274);
                int[] setDescChars = new int["".length()];
                CharReader setDescReader = new CharReader("");
                int setDescLength = 0;
                while (setDescReader.hasNext()) {
                    int codePoint = setDescReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    setDescChars[setDescLength] = charClass.encode((setDescKey ^ setDescLength) + value);
                    setDescLength++;
                }
                // Index-based write method. The emitted code treats local 1 as the target object,
                // local 2 as an int index and local 3 as the value to store.
                MethodVisitor setMethod = cw.visitMethod(Opcodes.ACC_PUBLIC, setName, new String(setDescChars, 0, setDescLength), null, null);
                setMethod.visitCode();
                // With zero members no dispatch is emitted, and the method goes straight to the
                // unmatched-index ending below.
                if (members.length != 0) {
                    // Above 14 members a single tableswitch over keys 0 to n-1 is used instead of
                    // a chain of comparisons. With 20 members, for example, keys 0..19 get labels
                    // and any other index jumps to end.
                    if (members.length > 14) {
                        setMethod.visitVarInsn(Opcodes.ILOAD, 2);
                        Label[] fallback = BytecodeUtils.newLabels(members.length);
                        Label end = new Label();
                        setMethod.visitTableSwitchInsn(0, fallback.length - 1, end, fallback);
                        int idx = 0;
                        for (MemberInfo m : members) {
                            setMethod.visitLabel(fallback[idx++]);
                            // Members that are not writable get a bare RETURN, so writing such an
                            // index silently does nothing rather than reaching the throw at the
                            // end.
                            if (m.isWritable()) {
                                // emitMemberAccess finishes with RETURN, so one case never falls
                                // through into the next label.
                                emitMemberAccess(setMethod, m);
                            } else {
                                setMethod.visitInsn(Opcodes.RETURN);
                            }
                        }
                        // Indexes outside 0..n-1 land here and continue into the unmatched ending.
                        setMethod.visitLabel(end);
                    } else {
                        // Up to 14 members use a chain: for member i, compare slot 2 with i and
                        // jump past that member's code when unequal. With 3 members and index 1,
                        // the first test jumps to labels[0], the second matches and the write
                        // returns.
                        Label[] labels = BytecodeUtils.newLabels(members.length);
                        int idx = 0;
                        for (MemberInfo m : members) {
                            emitIndexSwitch(setMethod, 2, idx, labels[idx]);
                            emitMemberAccess(setMethod, m);
                            setMethod.visitLabel(labels[idx]);
                            // F_SAME records that the locals are unchanged and the stack is empty
                            // at each jump target.
                            setMethod.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                            idx++;
                        }
                    }
                }
                // Reached only when no member handled the index.
                if (throwsType != null) {
                    emitThrowForType(setMethod, throwsType);
                } else {
                    setMethod.visitInsn(Opcodes.RETURN);
                }
                setMethod.visitMaxs(0, 0);
                setMethod.visitEnd();
                String getName = StringDecoderC.decodeString("", (short) (SeedState.getSeed() ^ 0x3e89), (short) (SeedState.getSeed() ^ 0x3e34));
                short getDescKey = (short) (ConstantSource.getValue() ^ -29312);
                short getDescStep = (short) (ConstantSource.getValue() ^ 0xffffda15);
                int[] getDescChars = new int["".length()];
                CharReader getDescReader = new CharReader("");
                int getDescLength = 0;
                while (getDescReader.hasNext()) {
                    int codePoint = getDescReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    getDescChars[getDescLength] = charClass.encode(value - ((getDescLength * getDescStep) ^ getDescKey));
                    getDescLength++;
                }
                // Index-based read method. It uses the same slots as the write method, with local
                // 1 as the target and local 2 as the index, and returns an Object.
                MethodVisitor getMethod = cw.visitMethod(Opcodes.ACC_PUBLIC, getName, new String(getDescChars, 0, getDescLength), null, null);
                getMethod.visitCode();
                // With no members there is nothing to compare, so only a frame is recorded before
                // the unmatched ending.
                if (members.length == 0) {
                    getMethod.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                } else if (members.length > 14) {
                    getMethod.visitVarInsn(Opcodes.ILOAD, 2);
                    Label[] fallback = BytecodeUtils.newLabels(members.length);
                    Label end = new Label();
                    getMethod.visitTableSwitchInsn(0, fallback.length - 1, end, fallback);
                    int idx = 0;
                    for (MemberInfo m : members) {
                        getMethod.visitLabel(fallback[idx++]);
                        getMethod.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                        if (m.isReadable()) {
                            getMethod.visitVarInsn(Opcodes.ALOAD, 1);
                            getMethod.visitTypeInsn(Opcodes.CHECKCAST, targetInternalName);
                            Type ft = Type.getType(m.getType());
                            // A member is read with GETFIELD when it is marked as a direct field
                            // or has no getter. Otherwise its getter is invoked virtually, using
                            // the getter's reflected name and descriptor.
                            if (m.isDirectField() || m.getter == null) {
                                getMethod.visitFieldInsn(Opcodes.GETFIELD, targetInternalName, m.getFieldName(), ft.getDescriptor());
                            } else {
                                getMethod.visitMethodInsn(Opcodes.INVOKEVIRTUAL, targetInternalName, m.getter.getName(), Type.getMethodDescriptor(m.getter), false);
                            }
                            // BytecodeUtils.box receives the member's ASM Type right before
                            // ARETURN, which needs an object reference on the stack.
                            BytecodeUtils.box(getMethod, ft);
                        } else {
                            getMethod.visitInsn(Opcodes.ACONST_NULL);
                        }
                        getMethod.visitInsn(Opcodes.ARETURN);
                    }
                    getMethod.visitLabel(end);
                    getMethod.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                } else {
                    // The chain form is the same as in the write method. Here every member is read
                    // without a readability check, and each match returns directly.
                    Label[] labels = BytecodeUtils.newLabels(members.length);
                    int idx = 0;
                    for (MemberInfo m : members) {
                        emitIndexSwitch(getMethod, 2, idx, labels[idx]);
                        getMethod.visitVarInsn(Opcodes.ALOAD, 1);
                        getMethod.visitTypeInsn(Opcodes.CHECKCAST, targetInternalName);
                        Type ft = Type.getType(m.getType());
                        if (m.isDirectField() || m.getter == null) {
                            getMethod.visitFieldInsn(Opcodes.GETFIELD, targetInternalName, m.getFieldName(), ft.getDescriptor());
                        } else {
                            getMethod.visitMethodInsn(Opcodes.INVOKEVIRTUAL, targetInternalName, m.getter.getName(), Type.getMethodDescriptor(m.getter), false);
                        }
                        BytecodeUtils.box(getMethod, ft);
                        getMethod.visitInsn(Opcodes.ARETURN);
                        getMethod.visitLabel(labels[idx]);
                        getMethod.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                        idx++;
                    }
                }
                // Fallback when the index matched no member: throw throwsType, or return null when
                // it is unset.
                if (throwsType != null) {
                    emitThrowForType(getMethod, throwsType);
                } else {
                    getMethod.visitInsn(Opcodes.ACONST_NULL);
                    getMethod.visitInsn(Opcodes.ARETURN);
                }
                getMethod.visitMaxs(0, 0);
                getMethod.visitEnd();
                // The name-based methods are written only when skipNameLookup is false, meaning 10
                // members or fewer.
                if (!skipNameLookup) {
                    // Name-based write method. Local 2 now holds the member name as a reference,
                    // while locals 1 and 3 are still the target and the value.
                    MethodVisitor setByName = cw.visitMethod(Opcodes.ACC_PUBLIC, ClassNameEnumerator.rotateString("", (short) (ConstantSource.getValue() ^ 0xfffff0a9)), StringDecoderF.decodeString("", (short) (SeedSourceFive.getValue() ^ 0x32d)), null, null);
                    setByName.visitCode();
                    Label[] bodies = BytecodeUtils.newLabels(members.length);
                    int idx = 0;
                    for (MemberInfo m : members) {
                        // For each member, the name argument and the member's name constant are
                        // pushed and passed to an instance method. The IFEQ after it needs an int
                        // result and skips to the next member when that result is zero.
                        setByName.visitVarInsn(Opcodes.ALOAD, 2);
                        setByName.visitLdcInsn(m.name);
                        String equalsOwner = ArgChecker.decodeString("", (short) (StateTableRandom.nextInt() ^ 0x614), (short) (StateTableRandom.nextInt() ^ 0x37d3));
                        short equalsNameKey = (short) (ConstantSource.getValue() ^ 0xffffc6d3);
                        int[] equalsNameChars = new int["".length()];
                        CharReader equalsNameReader = new CharReader("");
                        int equalsNameLength = 0;
                        while (equalsNameReader.hasNext()) {
                            int codePoint = equalsNameReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            equalsNameChars[equalsNameLength] = charClass.encode(equalsNameKey + equalsNameKey + equalsNameKey + equalsNameLength + value);
                            equalsNameLength++;
                        }
                        String equalsName = new String(equalsNameChars, 0, equalsNameLength);
                        short equalsDescKey = (short) (RandomSource.nextInt() ^ -4260);
                        int[] equalsDescChars = new int["".length()];
                        CharReader equalsDescReader = new CharReader("");
                        int equalsDescLength = 0;
                        while (equalsDescReader.hasNext()) {
                            int codePoint = equalsDescReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            equalsDescChars[equalsDescLength] = charClass.encode(equalsDescKey + equalsDescKey + equalsDescLength + value);
                            equalsDescLength++;
                        }
                        setByName.visitMethodInsn(Opcodes.INVOKEVIRTUAL, equalsOwner, equalsName, new String(equalsDescChars, 0, equalsDescLength), false);
                        // The search is linear, costing one comparison per member. If two members
                        // share a name, the first in array order wins, because emitMemberAccess
                        // returns.
                        setByName.visitJumpInsn(Opcodes.IFEQ, bodies[idx]);
                        emitMemberAccess(setByName, m);
                        setByName.visitLabel(bodies[idx]);
                        setByName.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                        idx++;
                    }
                    if (throwsType != null) {
                        // The name-based methods end with emitThrowForClass, while the index-based
                        // ones use emitThrowForType. Each of these emits code that loads the
                        // slot-2 value in the form its methods use.
                        emitThrowForClass(setByName, throwsType);
                    } else {
                        setByName.visitInsn(Opcodes.RETURN);
                    }
                    setByName.visitMaxs(0, 0);
                    setByName.visitEnd();
                    short getByNameKey = (short) (SeedState.getSeed() ^ 0x62db);
                    int[] getByNameChars = new int["".length()];
                    CharReader getByNameReader = new CharReader("");
                    int getByNameLength = 0;
                    while (getByNameReader.hasNext()) {
                        int codePoint = getByNameReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        getByNameChars[getByNameLength] = charClass.encode(charClass.decode(codePoint) - (getByNameLength ^ getByNameKey));
                        getByNameLength++;
                    }
                    String getByNameName = new String(getByNameChars, 0, getByNameLength);
                    short getByNameDescOffset = (short) (RandomSource2.initAndGetInt() ^ -31610);
                    short getByNameDescKey = (short) (RandomSource2.initAndGetInt() ^ -16703);
                    int[] getByNameDescChars = new int["".length()];
                    CharReader getByNameDescReader = new CharReader("");
                    int getByNameDescLength = 0;
                    while (getByNameDescReader.hasNext()) {
                        int codePoint = getByNameDescReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        getByNameDescChars[getByNameDescLength] = charClass.encode(value - (getByNameDescOffset + getByNameDescLength) - getByNameDescKey);
                        getByNameDescLength++;
                    }
                    // Name-based read method. It works like the name-based write, but on a match
                    // it reads the member, passes it to box and returns it.
                    MethodVisitor getByName = cw.visitMethod(Opcodes.ACC_PUBLIC, getByNameName, new String(getByNameDescChars, 0, getByNameDescLength), null, null);
                    getByName.visitCode();
                    Label[] getBodies = BytecodeUtils.newLabels(members.length);
                    int getIdx = 0;
                    for (MemberInfo m : members) {
                        getByName.visitVarInsn(Opcodes.ALOAD, 2);
                        getByName.visitLdcInsn(m.name);
                        short equalsOwnerKey = (short) (ConstantSource.getValue() ^ 0xffffade6);
                        int[] equalsOwnerChars = new int["".length()];
                        CharReader equalsOwnerReader = new CharReader("");
                        int equalsOwnerLength = 0;
                        while (equalsOwnerReader.hasNext()) {
                            int codePoint = equalsOwnerReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            equalsOwnerChars[equalsOwnerLength] = charClass.encode(value - (equalsOwnerKey + equalsOwnerKey + equalsOwnerLength));
                            equalsOwnerLength++;
                        }
                        String equalsOwner = new String(equalsOwnerChars, 0, equalsOwnerLength);
                        String equalsName = ShortArraySequence.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffffad3e), (short) (RandomSource2.initAndGetInt() ^ 0xffffc691));
                        short equalsDescKey = (short) (ConstantSource.getValue() ^ 0xffffd5bc);
                        int[] equalsDescChars = new int["".length()];
                        CharReader equalsDescReader = new CharReader("");
                        int equalsDescLength = 0;
                        while (equalsDescReader.hasNext()) {
                            int codePoint = equalsDescReader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            equalsDescChars[equalsDescLength] = charClass.encode(charClass.decode(codePoint) - (equalsDescKey + equalsDescLength));
                            equalsDescLength++;
                        }
                        getByName.visitMethodInsn(Opcodes.INVOKEVIRTUAL, equalsOwner, equalsName, new String(equalsDescChars, 0, equalsDescLength), false);
                        getByName.visitJumpInsn(Opcodes.IFEQ, getBodies[getIdx]);
                        getByName.visitVarInsn(Opcodes.ALOAD, 1);
                        getByName.visitTypeInsn(Opcodes.CHECKCAST, targetInternalName);
                        Type ft = Type.getType(m.getType());
                        // This uses the same GETFIELD-or-getter choice as the index-based reads.
                        // Here too no readability check is made before reading.
                        if (m.isDirectField() || m.getter == null) {
                            getByName.visitFieldInsn(Opcodes.GETFIELD, targetInternalName, m.getFieldName(), ft.getDescriptor());
                        } else {
                            getByName.visitMethodInsn(Opcodes.INVOKEVIRTUAL, targetInternalName, m.getter.getName(), Type.getMethodDescriptor(m.getter), false);
                        }
                        BytecodeUtils.box(getByName, ft);
                        getByName.visitInsn(Opcodes.ARETURN);
                        getByName.visitLabel(getBodies[getIdx]);
                        getByName.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                        getIdx++;
                    }
                    // Fallback when no name matched: throw throwsType, or return null when it is
                    // unset.
                    if (throwsType != null) {
                        emitThrowForClass(getByName, throwsType);
                    } else {
                        getByName.visitInsn(Opcodes.ACONST_NULL);
                        getByName.visitInsn(Opcodes.ARETURN);
                    }
                    getByName.visitMaxs(0, 0);
                    getByName.visitEnd();
                }
                String newInstanceName = ArrayOps3.decodeText("", (short) (RandomSource2.initAndGetInt() ^ 0xfffffef4), (short) (RandomSource2.initAndGetInt() ^ 0xffffa264));
                short newInstanceOffset = (short) (RandomSource.nextInt() ^ -46);
                short newInstanceKey = (short) (RandomSource.nextInt() ^ 0xffffd8db);
                int[] newInstanceChars = new int["".length()];
                CharReader newInstanceReader = new CharReader("");
                int newInstanceLength = 0;
                while (newInstanceReader.hasNext()) {
                    int codePoint = newInstanceReader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    newInstanceChars[newInstanceLength] = charClass.encode(newInstanceOffset + newInstanceLength + charClass.decode(codePoint) - newInstanceKey);
                    newInstanceLength++;
                }
                // Factory method that creates a new target object with NEW and DUP, calls its
                // constructor and returns it. visitMaxs(2, 1) covers the two references on the
                // stack and the receiver slot. The constructor it calls must be reachable from the
                // generated class.
                MethodVisitor ctor = cw.visitMethod(Opcodes.ACC_PUBLIC, newInstanceName, new String(newInstanceChars, 0, newInstanceLength), null, null);
                ctor.visitCode();
                ctor.visitTypeInsn(Opcodes.NEW, targetInternalName);
                ctor.visitInsn(Opcodes.DUP);
                String targetInitName = StringDecoderA.decodeString("", (short) (StateTableRandom.nextInt() ^ 0x35cb));
                short targetInitKey = (short) (SeedSourceFive.getValue() ^ 0xfd9);
                ctor.visitMethodInsn(Opcodes.INVOKESPECIAL, targetInternalName, targetInitName, SemaphoreCancelHandler.decodeString("", targetInitKey, (short) (SeedSourceFive.getValue() ^ 0x6b24)), false);
                ctor.visitInsn(Opcodes.ARETURN);
                ctor.visitMaxs(2, 1);
                ctor.visitEnd();

                // visitEnd closes the class, and toByteArray serialises it. The result of
                // classDefiner.define is returned as this case's Object, which defineProxyClass
                // casts to Class.
                cw.visitEnd();
                byte[] bytes = cw.toByteArray();
                return classDefiner.define(proxyClassName, bytes);
            }
            case 2:
            {
                // Helper-method registration. A null class is ignored. Otherwise every public
                // method, inherited ones included, is scanned.
                Class<?> t = (Class<?>) args[0];
                if (t == null) return null;
                for (Method method : t.getMethods()) {
                    // Bit 8 is Modifier.STATIC, so only static methods are considered.
                    if ((method.getModifiers() & 8) == 0) continue;
                    Class<?>[] params = method.getParameterTypes();
                    // A method is kept only if it takes exactly one parameter of type Object and
                    // returns something. For example, a static Integer m(Object) is stored under
                    // Integer.class.
                    if (params.length != 1 || !params[0].equals(Object.class)) continue;
                    Class<?> rt = method.getReturnType();
                    if (rt.equals(Void.TYPE)) continue;
                    returnTypeMethods.put(rt, method);
                }
                return null;
            }
            case 3:
            {
                @SuppressWarnings("unchecked")
                Iterable<Class<?>> it = (Iterable<Class<?>>) args[0];
                if (it == null) return null;
                for (Class<?> k : it) {
                    registerHelperMethods(k);
                }
                return null;
            }
            case 6:
                {
                    // Emits the test used by the chain form: load the int in slot index and jump
                    // to elseLabel when it differs from value. On a match, control falls through
                    // into the code that follows.
                    MethodVisitor gen = (MethodVisitor) args[0];
                    int index = (Integer) args[1];
                    int value = (Integer) args[2];
                    Label elseLabel = (Label) args[3];
                    gen.visitVarInsn(Opcodes.ILOAD, index);
                    // Zero needs no constant, because IFNE compares the loaded int with zero
                    // directly.
                    if (value == 0) {
                        gen.visitJumpInsn(Opcodes.IFNE, elseLabel);
                    } else {
                        // Values 1 to 5 use the one-byte ICONST opcodes, larger values use BIPUSH,
                        // and negative values throw. Because the chain form is only used up to 14
                        // members, the indexes it passes run from 0 to 13.
                        if (value == 1) gen.visitInsn(Opcodes.ICONST_1);
                        else if (value == 2) gen.visitInsn(Opcodes.ICONST_2);
                        else if (value == 3) gen.visitInsn(Opcodes.ICONST_3);
                        else if (value == 4) gen.visitInsn(Opcodes.ICONST_4);
                        else if (value == 5) gen.visitInsn(Opcodes.ICONST_5);
                        else if (value < 6) throw new RuntimeException(IndexedMapIterator.decodeText("", (short) (ConstantProvider485.getValue() ^ 0x793c), (short) (ConstantProvider485.getValue() ^ 0x62ed)));
                        else gen.visitIntInsn(Opcodes.BIPUSH, value);
                        // IF_ICMPNE pops both ints, leaving the stack empty whether or not it
                        // jumps.
                        gen.visitJumpInsn(Opcodes.IF_ICMPNE, elseLabel);
                    }
                    return null;
                }
            case 7:
                {
                    // Emits code that builds and throws an exception of the given type. A message
                    // constant combining decoded text with targetClassName is pushed first.
                    MethodVisitor gen = (MethodVisitor) args[0];
                    Class<?> targetTypeObj = (Class<?>) args[1];
                    String targetType = Type.getInternalName(targetTypeObj);
                    gen.visitTypeInsn(Opcodes.NEW, targetType);
                    gen.visitInsn(Opcodes.DUP);
                    String messageHead = ClassNameEnumerator.rotateString("", (short) (MersenneTwister.nextInt() ^ 0x6214));
                    gen.visitLdcInsn(messageHead + targetClassName + StringDecoderF.decodeString("", (short) (ConstantSource.getValue() ^ -12231)));
                    // The int loaded from slot 2 goes through a static call and then an instance
                    // call before the exception constructor runs, which matches the index-based
                    // methods, where slot 2 holds the int index.
                    gen.visitVarInsn(Opcodes.ILOAD, 2);
                    String staticOwner = ArgChecker.decodeString("", (short) (SeedState.getSeed() ^ 0x47ed), (short) (SeedState.getSeed() ^ 0x2cb4));
                    String staticName = UByteArrayIterator.decodeString("", (short) (StateTableRandom.nextInt() ^ 0x360b));
                    short staticDescKey = (short) (SeedState.getSeed() ^ 0x5e2e);
                    int[] staticDescChars = new int["".length()];
                    CharReader staticDescReader = new CharReader("");
                    int staticDescLength = 0;
                    while (staticDescReader.hasNext()) {
                        int codePoint = staticDescReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        staticDescChars[staticDescLength] = charClass.encode(staticDescKey + staticDescKey + staticDescLength + value);
                        staticDescLength++;
                    }
                    gen.visitMethodInsn(Opcodes.INVOKESTATIC, staticOwner, staticName, new String(staticDescChars, 0, staticDescLength), false);
                    short virtualOwnerKey = (short) (SeedState.getSeed() ^ 0x6f39);
                    int[] virtualOwnerChars = new int["".length()];
                    CharReader virtualOwnerReader = new CharReader("");
                    int virtualOwnerLength = 0;
                    while (virtualOwnerReader.hasNext()) {
                        int codePoint = virtualOwnerReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        virtualOwnerChars[virtualOwnerLength] = charClass.encode(charClass.decode(codePoint) - (virtualOwnerKey ^ virtualOwnerLength));
                        virtualOwnerLength++;
                    }
                    String virtualOwner = new String(virtualOwnerChars, 0, virtualOwnerLength);
                    short virtualNameOffset = (short) (ConstantSource.getValue() ^ -26878);
                    short virtualNameKey = (short) (ConstantSource.getValue() ^ -15247);
                    int[] virtualNameChars = new int["".length()];
                    CharReader virtualNameReader = new CharReader("");
                    int virtualNameLength = 0;
                    while (virtualNameReader.hasNext()) {
                        int codePoint = virtualNameReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        virtualNameChars[virtualNameLength] = charClass.encode(value - (virtualNameOffset + virtualNameLength) - virtualNameKey);
                        virtualNameLength++;
                    }
                    String virtualName = new String(virtualNameChars, 0, virtualNameLength);
                    short virtualDescKey = (short) (SeedState.getSeed() ^ 0x6a9);
                    int[] virtualDescChars = new int["".length()];
                    CharReader virtualDescReader = new CharReader("");
                    int virtualDescLength = 0;
                    while (virtualDescReader.hasNext()) {
                        int codePoint = virtualDescReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        virtualDescChars[virtualDescLength] = charClass.encode(value - (virtualDescKey + virtualDescKey + virtualDescLength));
                        virtualDescLength++;
                    }
                    gen.visitMethodInsn(Opcodes.INVOKEVIRTUAL, virtualOwner, virtualName, new String(virtualDescChars, 0, virtualDescLength), false);
                    short ctorNameKey = (short) (RandomSource2.initAndGetInt() ^ 0xffff9a4c);
                    short ctorNameStep = (short) (RandomSource2.initAndGetInt() ^ -28465);
                    int[] ctorNameChars = new int["".length()];
                    CharReader ctorNameReader = new CharReader("");
                    int ctorNameLength = 0;
                    while (ctorNameReader.hasNext()) {
                        int codePoint = ctorNameReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        ctorNameChars[ctorNameLength] = charClass.encode(((ctorNameLength * ctorNameStep) ^ ctorNameKey) + value);
                        ctorNameLength++;
                    }
                    String ctorName = new String(ctorNameChars, 0, ctorNameLength);
                    short ctorDescKey = (short) (MersenneTwister.nextInt() ^ 0x27aa);
                    int[] ctorDescChars = new int["".length()];
                    CharReader ctorDescReader = new CharReader("");
                    int ctorDescLength = 0;
                    while (ctorDescReader.hasNext()) {
                        int codePoint = ctorDescReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        ctorDescChars[ctorDescLength] = charClass.encode(charClass.decode(codePoint) - (ctorDescKey + ctorDescLength));
                        ctorDescLength++;
                    }
                    gen.visitMethodInsn(Opcodes.INVOKESPECIAL, targetType, ctorName, new String(ctorDescChars, 0, ctorDescLength), false);
                    // ATHROW ends the method's last path, so nothing after this code needs to
                    // return.
                    gen.visitInsn(Opcodes.ATHROW);
                    return null;
                }
            case 8:
            {
                // Emits one member write: cast local 1 to the target type, load the value from
                // local 3, convert or cast it, then store it and return.
                MethodVisitor gen = (MethodVisitor) args[0];
                MemberInfo member = (MemberInfo) args[1];
                gen.visitVarInsn(Opcodes.ALOAD, 1);
                gen.visitTypeInsn(Opcodes.CHECKCAST, targetInternalName);
                gen.visitVarInsn(Opcodes.ALOAD, 3);
                Type ft = Type.getType(member.getType());
                Class<?> type = member.getType();
                String typeDesc = Type.getInternalName(type);
                // A registered helper whose return type equals the member type converts the value
                // with a static call. No CHECKCAST is emitted on this path, because the helper
                // already returns the member type.
                Method m = returnTypeMethods.get(type);
                if (m != null) {
                    gen.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(m.getDeclaringClass()), m.getName(), Type.getMethodDescriptor(m), false);
                } else {
                    // Values of other types are only cast, without a conversion call
                    convert:
                    {
                        Label notNull;
                        int opcode;
                        String className;
                        String name;
                        String sig;
                        // For members needing conversion, a null value jumps straight to notNull.
                        // A non-null value goes through an instance call and then a static call
                        // owned by the member type, and the result replaces local 3.
                        if (member.needsConversion()) {
                            notNull = new Label();
                            gen.visitJumpInsn(Opcodes.IFNULL, notNull);
                            gen.visitVarInsn(Opcodes.ALOAD, 3);
                            short ownerOffset = (short) (SeedSourceFive.getValue() ^ 0x3f3f);
                            short ownerKey = (short) (SeedSourceFive.getValue() ^ 0x38ad);
                            int[] ownerChars = new int["".length()];
                            CharReader ownerReader = new CharReader("");
                            int ownerLength = 0;
                            while (ownerReader.hasNext()) {
                                int codePoint = ownerReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                ownerChars[ownerLength] = charClass.encode(charClass.decode(codePoint) - (ownerOffset + ownerLength) + ownerKey);
                                ownerLength++;
                            }
                            String virtualOwner = new String(ownerChars, 0, ownerLength);
                            short nameOffset = (short) (MersenneTwister.nextInt() ^ 0x34d);
                            short nameKey = (short) (MersenneTwister.nextInt() ^ 0x244);
                            int[] nameChars = new int["".length()];
                            CharReader nameReader = new CharReader("");
                            int nameLength = 0;
                            while (nameReader.hasNext()) {
                                int codePoint = nameReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.decode(codePoint);
                                nameChars[nameLength] = charClass.encode(nameOffset + nameLength + value - nameKey);
                                nameLength++;
                            }
                            String virtualName = new String(nameChars, 0, nameLength);
                            gen.visitMethodInsn(Opcodes.INVOKEVIRTUAL, virtualOwner, virtualName, StringDecoderA.decodeString("", (short) (RandomSource.nextInt() ^ -11062)), false);
                            StringBuilder builder = new StringBuilder();
                            short sigOffset = (short) (SeedSourceFive.getValue() ^ 0x4a00);
                            short sigStep = (short) (SeedSourceFive.getValue() ^ 0x1a51);
                            int[] sigChars = new int["".length()];
                            CharReader sigReader = new CharReader("");
                            int sigLength = 0;
                            while (sigReader.hasNext()) {
                                int codePoint = sigReader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.decode(codePoint);
                                short[] table = CollectionOps.table;
                                short tableKey = table[sigLength % table.length];
                                sigChars[sigLength] = charClass.encode(value - ((sigLength * sigStep + sigOffset) ^ tableKey));
                                sigLength++;
                            }
                            builder.append(new String(sigChars, 0, sigLength));
                            builder.append(typeDesc);
                            builder.append(ParameterCountComparator.decodeString("", (short) (StateTableRandom.nextInt() ^ 0xf33)));
                            sig = builder.toString();
                            // 184 is the JVM opcode INVOKESTATIC, and 182 below is INVOKEVIRTUAL.
                            // They are chosen here and emitted by the single visitMethodInsn after
                            // the branch.
                            opcode = 184;
                            name = TokenEnumerator.decodeString("", (short) (SeedSourceFive.getValue() ^ 0x2154));
                            className = typeDesc;
                        } else {
                            // Apart from members needing conversion, only String-typed members get
                            // a conversion call. They get an instance call on the non-null value.
                            if (!type.equals(String.class)) {
                                break convert;
                            }
                            notNull = new Label();
                            gen.visitJumpInsn(Opcodes.IFNULL, notNull);
                            gen.visitVarInsn(Opcodes.ALOAD, 3);
                            opcode = 182;
                            className = StringDecoderC.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffff9be3), (short) (RandomSource2.initAndGetInt() ^ -3447));
                            name = IndexedMapIterator.decodeText("", (short) (ConstantProvider485.getValue() ^ 0xa7f), (short) (ConstantProvider485.getValue() ^ 0x5490));
                            sig = ClassNameEnumerator.rotateString("", (short) (StateTableRandom.nextInt() ^ 0x434e));
                        }
                        // The converted value is stored back into local 3, and the target and
                        // value are reloaded after notNull, so the null and non-null paths meet
                        // with the same locals.
                        gen.visitMethodInsn(opcode, className, name, sig, false);
                        gen.visitVarInsn(Opcodes.ASTORE, 3);
                        gen.visitLabel(notNull);
                        gen.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
                        gen.visitVarInsn(Opcodes.ALOAD, 1);
                        gen.visitTypeInsn(Opcodes.CHECKCAST, targetInternalName);
                        gen.visitVarInsn(Opcodes.ALOAD, 3);
                    }
                    // The final CHECKCAST to the member's type is what the following PUTFIELD or
                    // setter descriptor requires.
                    gen.visitTypeInsn(Opcodes.CHECKCAST, typeDesc);
                }
                // A member is written with PUTFIELD when it is marked as a direct field or has no
                // setter. Otherwise its setter is invoked virtually with its reflected descriptor.
                if (member.isDirectField() || member.setter == null) {
                    gen.visitFieldInsn(Opcodes.PUTFIELD, targetInternalName, member.getFieldName(), ft.getDescriptor());
                } else {
                    gen.visitMethodInsn(Opcodes.INVOKEVIRTUAL, targetInternalName, member.setter.getName(), Type.getMethodDescriptor(member.setter), false);
                }
                // The trailing RETURN lets the callers place the next member's label right after
                // this code without any jump.
                gen.visitInsn(Opcodes.RETURN);
                return null;
            }
            case 9:
                {
                    // Same construction as the index-based throw, but it loads slot 2 as a
                    // reference and passes it through one instance call. That matches the
                    // name-based methods, where slot 2 holds the name.
                    MethodVisitor gen = (MethodVisitor) args[0];
                    Class<?> targetTypeObj = (Class<?>) args[1];
                    String targetType = Type.getInternalName(targetTypeObj);
                    gen.visitTypeInsn(Opcodes.NEW, targetType);
                    gen.visitInsn(Opcodes.DUP);
                    String messageHead = StringDecoderF.decodeString("", (short) (SeedState.getSeed() ^ 0x3150));
                    gen.visitLdcInsn(messageHead + targetClassName + ArgChecker.decodeString("", (short) (RandomSource2.initAndGetInt() ^ 0xffffe29a), (short) (RandomSource2.initAndGetInt() ^ -12283)));
                    gen.visitVarInsn(Opcodes.ALOAD, 2);
                    String virtualOwner = UByteArrayIterator.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x3460));
                    short virtualNameKey = (short) (StateTableRandom.nextInt() ^ 0x11ee);
                    int[] virtualNameChars = new int["".length()];
                    CharReader virtualNameReader = new CharReader("");
                    int virtualNameLength = 0;
                    while (virtualNameReader.hasNext()) {
                        int codePoint = virtualNameReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        virtualNameChars[virtualNameLength] = charClass.encode(virtualNameKey + virtualNameKey + virtualNameLength + charClass.decode(codePoint));
                        virtualNameLength++;
                    }
                    String virtualName = new String(virtualNameChars, 0, virtualNameLength);
                    gen.visitMethodInsn(Opcodes.INVOKEVIRTUAL, virtualOwner, virtualName, TransformingCollector5.decodeString("", (short) (SeedState.getSeed() ^ 0x7d56)), false);
                    short ctorNameOffset = (short) (ConstantProvider485.getValue() ^ 0x4e09);
                    short ctorNameKey = (short) (ConstantProvider485.getValue() ^ 0x655e);
                    int[] ctorNameChars = new int["".length()];
                    CharReader ctorNameReader = new CharReader("");
                    int ctorNameLength = 0;
                    while (ctorNameReader.hasNext()) {
                        int codePoint = ctorNameReader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        ctorNameChars[ctorNameLength] = charClass.encode(charClass.decode(codePoint) - (ctorNameOffset + ctorNameLength) - ctorNameKey);
                        ctorNameLength++;
                    }
                    String ctorName = new String(ctorNameChars, 0, ctorNameLength);
                    gen.visitMethodInsn(Opcodes.INVOKESPECIAL, targetType, ctorName, NameDecoder.decodeString("", (short) (MersenneTwister.nextInt() ^ 0x71c0)), false);
                    gen.visitInsn(Opcodes.ATHROW);
                    return null;
                }
            // Any other remainder does nothing and returns null.
            default:
                return null;
        }
    }

    /**
     * Stores its arguments, then derives the generated class name: a target name starting with a
     * decoded prefix gets a decoded head prepended, and every target name gets a decoded suffix
     * appended. A target named com.example.Foo without the prefix becomes com.example.Foo plus the
     * suffix.
     */
    public ProxyClassGenerator(Class<?> targetClass, MemberInfo[] members, ClassDefiner classDefiner) {
        this.targetClass = targetClass;
        this.members = members;
        this.classDefiner = classDefiner;
        this.targetClassName = targetClass.getName();
        short prefixKey = (short) (SeedState.getSeed() ^ 0x592a);
        int[] prefixChars = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.decode(codePoint);
            prefixChars[prefixLength] = charClass.encode(value - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        // The prefix test decides between the two naming shapes below.
        boolean hasPrefix = targetClassName.startsWith(new String(prefixChars, 0, prefixLength));
        short suffixKey = (short) (SeedState.getSeed() ^ 0x265);
        int[] suffixChars = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            suffixChars[suffixLength] = charClass.encode((suffixLength ^ suffixKey) + charClass.decode(codePoint));
            suffixLength++;
        }
        String suffix = new String(suffixChars, 0, suffixLength);
        String aux;
        if (hasPrefix) {
            StringBuilder builder = new StringBuilder();
            short headOffset = (short) (RandomSource.nextInt() ^ 0xffffbe90);
            short headKey = (short) (RandomSource.nextInt() ^ -22364);
            int[] headChars = new int["".length()];
            CharReader headReader = new CharReader("");
            int headLength = 0;
            while (headReader.hasNext()) {
                int codePoint = headReader.next();
                CharCodec charClass = CharCodec.of(codePoint);
                int value = charClass.decode(codePoint);
                headChars[headLength] = charClass.encode(headOffset + headLength + value + headKey);
                headLength++;
            }
            aux = builder.append(new String(headChars, 0, headLength)).append(targetClassName).append(suffix).toString();
        } else {
            // Without the prefix the generated class keeps the target's name as its start, so it
            // lands in the target's package.
            aux = targetClassName.concat(suffix);
        }
        this.proxyClassName = aux;
        // Both internal names replace every dot with a slash, which ASM expects in owners and
        // class names.
        this.proxyInternalName = proxyClassName.replace('.', '/');
        this.targetInternalName = targetClassName.replace('.', '/');
    }

    /**
     * Each private wrapper hands a fixed operation code and its arguments to dispatchCase, which
     * picks the case from the code's remainder against the seed-derived divisor.
     */
    private void emitMemberAccess(MethodVisitor gen, MemberInfo member) {
        dispatchCase(119228, gen, member);
    }

    private void emitIndexSwitch(MethodVisitor gen, int idxSlot, int value, Label elseLabel) {
        dispatchCase(258316, gen, idxSlot, value, elseLabel);
    }

    private void emitThrowForType(MethodVisitor gen, Class<?> ex) {
        dispatchCase(87435, gen, ex);
    }

    private void emitThrowForClass(MethodVisitor gen, Class<?> ex) {
        dispatchCase(202683, gen, ex);
    }

    /**
     * Builds and defines the generated class. Any helper classes that should affect member
     * conversion must be registered before this call.
     */
    public Class<?> defineProxyClass() {
        return (Class<?>) dispatchCase(35767);
    }

    /**
     * Registers a batch of helper classes. Each element ends up in registerHelperMethods.
     */
    public void registerHelperClasses(Iterable<Class<?>> classes) {
        dispatchCase(369585, classes);
    }

    /**
     * Public so that single classes can be registered directly. The batch registration also calls
     * it for each element.
     */
    public void registerHelperMethods(Class<?> helperClass) {
        dispatchCase(23846, helperClass);
    }

}

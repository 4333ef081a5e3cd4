package sdk.pendo.io.bytes2;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * One method of a class file, read from the class's bytes: its constant pool, code, exception table and
 * limits, the offsets where its basic blocks start and the verifier types of its locals on entry. The
 * frame computer ({@link BytecodeRewriter}) reads and patches these through the static accessors.
 */
public final class BytesCore {
    private final ConstantPool pool;
    private final int thisClass;
    private final int maxStack;
    private final int maxLocals;
    private final byte[] code;
    private final ExceptionEntry[] exceptions;
    private int exceptionCount;
    private final int[] blockStarts;
    private final int[] initialLocals;

    /** Reads the method {@code name}{@code descriptor} of the class file {@code classFile}. */
    public BytesCore(byte[] classFile, String name, String descriptor) {
        if (ConstantPool.s4(classFile, 0) != 0xCAFEBABE) {
            throw new BytesException("not a class file");
        }
        pool = new ConstantPool(classFile, 8);
        int pos = pool.getEnd();
        thisClass = ConstantPool.u2(classFile, pos + 2);
        pos += 6;
        pos += 2 + 2 * ConstantPool.u2(classFile, pos);
        int fields = ConstantPool.u2(classFile, pos);
        pos += 2;
        for (int i = 0; i < fields; i++) {
            pos = skipMember(classFile, pos);
        }
        int methods = ConstantPool.u2(classFile, pos);
        pos += 2;
        int codeAt = -1;
        boolean isStatic = false;
        for (int i = 0; i < methods && codeAt < 0; i++) {
            int access = ConstantPool.u2(classFile, pos);
            boolean match = name.equals(pool.constantAt(ConstantPool.u2(classFile, pos + 2)))
                    && descriptor.equals(pool.constantAt(ConstantPool.u2(classFile, pos + 4)));
            if (match) {
                isStatic = (access & 0x0008) != 0;
                int attributes = ConstantPool.u2(classFile, pos + 6);
                int a = pos + 8;
                for (int j = 0; j < attributes; j++) {
                    if ("Code".equals(pool.constantAt(ConstantPool.u2(classFile, a)))) {
                        codeAt = a + 6;
                    }
                    a += 6 + ConstantPool.s4(classFile, a + 2);
                }
                if (codeAt < 0) {
                    throw new BytesException("no code: " + name + descriptor);
                }
            }
            pos = skipMember(classFile, pos);
        }
        if (codeAt < 0) {
            throw new BytesException("no method " + name + descriptor);
        }
        maxStack = ConstantPool.u2(classFile, codeAt);
        maxLocals = ConstantPool.u2(classFile, codeAt + 2);
        int codeLength = ConstantPool.s4(classFile, codeAt + 4);
        code = Arrays.copyOfRange(classFile, codeAt + 8, codeAt + 8 + codeLength);
        int table = codeAt + 8 + codeLength;
        exceptionCount = ConstantPool.u2(classFile, table);
        exceptions = new ExceptionEntry[exceptionCount];
        for (int i = 0; i < exceptionCount; i++) {
            int e = table + 2 + i * 8;
            exceptions[i] = new ExceptionEntry(ConstantPool.u2(classFile, e), ConstantPool.u2(classFile, e + 2),
                    ConstantPool.u2(classFile, e + 4), (short) ConstantPool.u2(classFile, e + 6));
        }
        blockStarts = findBlockStarts();
        initialLocals = entryLocals(name, descriptor, isStatic);
    }

    /** The code offset of an exception-table position (the table holds code offsets). */
    public int resolveOffset(int position) {
        return position;
    }

    public static ConstantPool constantPool(BytesCore core) {
        return core.pool;
    }

    public static byte[] bytecode(BytesCore core) {
        return core.code;
    }

    public static int codeEnd(BytesCore core) {
        return core.code.length;
    }

    public static int blockCount(BytesCore core) {
        return core.blockStarts.length;
    }

    public static int[] blockStarts(BytesCore core) {
        return core.blockStarts;
    }

    public static int[] initialLocals(BytesCore core) {
        return core.initialLocals.clone();
    }

    public static int thisClass(BytesCore core) {
        return core.thisClass;
    }

    public static int maxLocals(BytesCore core) {
        return core.maxLocals;
    }

    public static int maxStack(BytesCore core) {
        return core.maxStack;
    }

    public static int exceptionCount(BytesCore core) {
        return core.exceptionCount;
    }

    public static ExceptionEntry[] exceptionTable(BytesCore core) {
        return core.exceptions;
    }

    public static void decrementExceptionCount(BytesCore core) {
        core.exceptionCount--;
    }

    /** Writes {@code value} as a big-endian u4 at {@code offset}; returns the offset after it. */
    public static int writeInt(int value, byte[] out, int offset) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
        return offset + 4;
    }

    /** Writes {@code value} as a big-endian u2 at {@code offset}; returns the offset after it. */
    public static int writeShort(int value, byte[] out, int offset) {
        out[offset] = (byte) (value >>> 8);
        out[offset + 1] = (byte) value;
        return offset + 2;
    }

    /** A field descriptor in the form class entries name it: {@code Lpkg/Name;} becomes {@code pkg/Name}. */
    public static String typeDescriptor(String descriptor) {
        if (descriptor.length() > 1 && descriptor.charAt(0) == 'L' && descriptor.endsWith(";")) {
            return descriptor.substring(1, descriptor.length() - 1);
        }
        return descriptor;
    }

    /** The number of arguments of a method descriptor in the high 16 bits, the return's slot size in the low. */
    public static int argumentSizes(String methodDescriptor) {
        int count = 0;
        int i = 1;
        while (methodDescriptor.charAt(i) != ')') {
            while (methodDescriptor.charAt(i) == '[') {
                i++;
            }
            if (methodDescriptor.charAt(i) == 'L') {
                i = methodDescriptor.indexOf(';', i);
            }
            i++;
            count++;
        }
        char ret = methodDescriptor.charAt(i + 1);
        int returnSize = ret == 'V' ? 0 : ret == 'J' || ret == 'D' ? 2 : 1;
        return count << 16 | returnSize;
    }

    /** The descriptor character of a newarray element type code (4 boolean .. 11 long). */
    public static char arrayTypeChar(int type) {
        switch (type) {
            case 4:
                return 'Z';
            case 5:
                return 'C';
            case 6:
                return 'F';
            case 7:
                return 'D';
            case 8:
                return 'B';
            case 9:
                return 'S';
            case 10:
                return 'I';
            case 11:
                return 'J';
            default:
                throw new BytesException("array type " + type);
        }
    }

    /**
     * The length of an instruction of fixed size; under a wide prefix a local-variable instruction is
     * counted without the prefix, which counts one byte itself.
     */
    public static int instructionLength(int opcode, boolean wide) {
        if (wide) {
            if (opcode == 132) {
                return 5;
            }
            if (opcode >= 21 && opcode <= 25 || opcode >= 54 && opcode <= 58 || opcode == 169) {
                return 3;
            }
        }
        switch (opcode) {
            case 16:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 169:
            case 188:
                return 2;
            case 17:
            case 19:
            case 20:
            case 132:
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
            case 183:
            case 184:
            case 187:
            case 189:
            case 192:
            case 193:
            case 198:
            case 199:
                return 3;
            case 197:
                return 4;
            case 185:
            case 186:
            case 200:
            case 201:
                return 5;
            case 170:
            case 171:
                throw new BytesException("switch length depends on its offset: " + opcode);
            default:
                if (opcode >= 153 && opcode <= 168) {
                    return 3;
                }
                if (opcode > 201) {
                    throw new BytesException("opcode " + opcode);
                }
                return 1;
        }
    }

    private static int skipMember(byte[] data, int pos) {
        int attributes = ConstantPool.u2(data, pos + 6);
        pos += 8;
        for (int i = 0; i < attributes; i++) {
            pos += 6 + ConstantPool.s4(data, pos + 2);
        }
        return pos;
    }

    private int lengthAt(int offset) {
        int opcode = code[offset] & 255;
        int pad = 3 - (offset & 3);
        if (opcode == 170) {
            int low = ConstantPool.s4(code, offset + 1 + pad + 4);
            int high = ConstantPool.s4(code, offset + 1 + pad + 8);
            return 1 + pad + 12 + 4 * (high - low + 1);
        }
        if (opcode == 171) {
            return 1 + pad + 8 + 8 * ConstantPool.s4(code, offset + 1 + pad + 4);
        }
        if (opcode == 196) {
            return 1 + instructionLength(code[offset + 1] & 255, true);
        }
        return instructionLength(opcode, false);
    }

    /** Offset 0, every branch, switch and handler target, and every instruction after a jump or exit. */
    private int[] findBlockStarts() {
        TreeSet<Integer> starts = new TreeSet<>();
        starts.add(0);
        for (int i = 0; i < exceptionCount; i++) {
            starts.add(exceptions[i].handler);
        }
        int offset = 0;
        while (offset < code.length) {
            int opcode = code[offset] & 255;
            int length = lengthAt(offset);
            boolean ends = true;
            if (opcode >= 153 && opcode <= 168 || opcode == 198 || opcode == 199) {
                starts.add(offset + (short) ConstantPool.u2(code, offset + 1));
            } else if (opcode == 200 || opcode == 201) {
                starts.add(offset + ConstantPool.s4(code, offset + 1));
            } else if (opcode == 170 || opcode == 171) {
                int base = offset + 1 + (3 - (offset & 3));
                starts.add(offset + ConstantPool.s4(code, base));
                int first = base + 12;
                int step = opcode == 170 ? 4 : 8;
                for (int p = first; p < offset + length; p += step) {
                    starts.add(offset + ConstantPool.s4(code, p));
                }
            } else {
                ends = opcode >= 172 && opcode <= 177 || opcode == 191;
            }
            offset += length;
            if (ends && offset < code.length) {
                starts.add(offset);
            }
        }
        int[] result = new int[starts.size()];
        int i = 0;
        for (int start : starts) {
            result[i++] = start;
        }
        return result;
    }

    /** Verifier types of the locals on entry, one per slot: receiver, then the arguments. */
    private int[] entryLocals(String name, String descriptor, boolean isStatic) {
        int[] locals = new int[maxLocals];
        int slot = 0;
        if (!isStatic) {
            locals[slot++] = "<init>".equals(name) ? 6 : (thisClass << 8 | 7);
        }
        int i = 1;
        while (descriptor.charAt(i) != ')') {
            int start = i;
            while (descriptor.charAt(i) == '[') {
                i++;
            }
            if (descriptor.charAt(i) == 'L') {
                i = descriptor.indexOf(';', i);
            }
            i++;
            String arg = descriptor.substring(start, i);
            switch (arg.charAt(0)) {
                case 'F':
                    locals[slot++] = 2;
                    break;
                case 'D':
                    locals[slot++] = 3;
                    locals[slot++] = 0;
                    break;
                case 'J':
                    locals[slot++] = 4;
                    locals[slot++] = 0;
                    break;
                case 'L':
                case '[':
                    locals[slot++] = pool.classIndex(typeDescriptor(arg)) << 8 | 7;
                    break;
                default:
                    locals[slot++] = 1;
                    break;
            }
        }
        return Arrays.copyOf(locals, slot);
    }
}

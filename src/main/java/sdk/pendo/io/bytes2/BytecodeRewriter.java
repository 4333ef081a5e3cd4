/*
 * Computes stack map frames for the method held by owner and encodes them as a byte table that can
 * be sized and then copied out. Blocks are built from the owner's block starts, each with its own
 * locals and operand-stack types. A LIFO worklist propagates those types by simulating each
 * instruction and merging the result into branch targets, exception handlers and the next block.
 * The frames are then written into code, each as the smallest form that describes its change from
 * the previous frame. All logic sits in dispatch, and the wrappers pass fixed ids, so state is
 * shared only through the fields below.
 */
package sdk.pendo.io.bytes2;

import java.util.Arrays;

import app.flow.ArrayKey;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantKey;
import app.flow.ConstantsA;
import app.flow.KeyTable;
import app.flow.MessageDecoder;
import app.flow.OpcodeKey;
import app.flow.OperandKey;
import app.flow.PairedDecoder;
import app.flow.StringDecoder;
import app.flow.StringTagKey;
import app.flow.TypeKey;

/**
 * Computes verification frames for the owner's bytecode and encodes them as a frame table.
 */
public final class BytecodeRewriter {

    /**
     * Supplies the bytecode, constant pool, block starts, exception table and size limits. The
     * stub-building case also writes into it: it overwrites bytecode and removes exception
     * entries.
     */
    public final BytesCore owner;
    /**
     * One StackFrame per basic block, in the owner's order. Index 0 is the entry frame and is
     * never encoded, so writeTo counts blocks.length - 1 frames.
     */
    public StackFrame[] blocks;
    /**
     * Types on the simulated operand stack; only the first stackTop entries are live. It grows by
     * doubling with a minimum of 4, and the worklist loop replaces it with each block's stack
     * before that block is simulated.
     */
    public int[] operandStack;
    /**
     * Types of the simulated local slots; only the first localsCount entries are read. Stores past
     * the end grow it to exactly index + 1, and reads past localsCount yield 0.
     */
    public int[] locals;
    /**
     * Worklist of blocks waiting to be simulated, taken from the end, so the most recently
     * scheduled block runs first. It is seeded with a one-element array and doubles when full.
     */
    public StackFrame[] pendingBlocks;
    /**
     * Encoded frame bytes. The sizing case allocates it and writeTo copies out its first
     * codeLength bytes, so it must be allocated before any frame case writes.
     */
    public byte[] code;
    public int localsCount;
    /**
     * Count of live operandStack entries; pops pre-decrement it and pushes post-increment it.
     */
    public int stackTop;
    /**
     * Number of live entries in pendingBlocks; the worklist loop runs until it reaches 0.
     */
    public int pendingCount;
    /**
     * Write cursor into code. Every frame-encoding case advances it, and writeTo uses it as the
     * number of frame bytes.
     */
    public int codeLength;
    /**
     * Set by the wide opcode (196) so that the following load or store reads a 2-byte local index
     * and gets the widened length. The simulation clears it after that one instruction.
     */
    public boolean wideMode;

    /**
     * Starts with no arrays. The block-building, seeding and sizing cases create them, so a
     * writing or simulating case called first has only null arrays to work on.
     */
    public BytecodeRewriter(BytesCore owner) {
        this.owner = owner;
        this.blocks = null;
        this.operandStack = null;
        this.locals = null;
        this.pendingBlocks = null;
        this.code = null;
        this.localsCount = 0;
        this.stackTop = 0;
        this.pendingCount = 0;
        this.codeLength = 0;
        this.wideMode = false;
    }

    /**
     * The block walk adds the returned value to its offset to reach the next instruction, so it
     * must be the byte length of the instruction at offset.
     */
    private int executeInstruction(int offset) {
        return (Integer) dispatch(87433, offset);
    }

    private int sumOf(int[] types) {
        return (Integer) dispatch(226524, new Object[]{types});
    }

    private void flushBuffer() {
        dispatch(373563);
    }

    private void storeValue(int local, int type) {
        dispatch(95384, local, type);
    }

    private void replaceAll(int from, int to, int[] types, int count) {
        dispatch(278189, from, to, types, count);
    }

    private void writeLong(long type) {
        dispatch(135126, type);
    }

    private void scheduleBlock(StackFrame block) {
        dispatch(333827, block);
    }

    private void emitInts(int[] stack, int offsetDelta) {
        dispatch(39752, stack, offsetDelta);
    }

    private void shiftRange(int[] frameLocals, int added, int offsetDelta) {
        dispatch(317933, frameLocals, added, offsetDelta);
    }

    private void writeMapping(int[] frameLocals, int[] stack, int offsetDelta) {
        dispatch(14, frameLocals, stack, offsetDelta);
    }

    private int readOffset(int offset, int size) {
        return (Integer) dispatch(15, offset, size);
    }

    private int writeTypesFrom(int[] types, int start) {
        return (Integer) dispatch(166924, types, start);
    }

    private void resetState() {
        dispatch(286145);
    }

    private void loadLocal(int local) {
        dispatch(43732, local);
    }

    private void processBlock(StackFrame block) {
        dispatch(258329, block);
    }

    private void writeOpcode(int local) {
        dispatch(202694, local);
    }

    private void replaceType(int from, int to) {
        dispatch(230513, from, to);
    }

    private void enqueue(StackFrame block) {
        dispatch(266280, block);
    }

    private StackFrame blockAt(int offset) {
        return (StackFrame) dispatch(369605, offset);
    }

    private void resetCursor() {
        dispatch(99374);
    }

    private void patchOperand(int local, int type) {
        dispatch(306023, local, type);
    }

    private void appendBlock(StackFrame block) {
        dispatch(135142, block);
    }

    private int localAt(int local) {
        return (Integer) dispatch(337817, local);
    }

    private void putByteAt(int removed, int offsetDelta) {
        dispatch(365636, removed, offsetDelta);
    }

    private int nextCount() {
        return (Integer) dispatch(111301);
    }

    private int readUnsignedByte(int offset) {
        return (Integer) dispatch(222574, offset);
    }

    private int popInt() {
        return (Integer) dispatch(127199);
    }

    private StackFrame blockFor(int offset) {
        return (StackFrame) dispatch(258342, offset);
    }

    private long popLong() {
        return (Long) dispatch(218603);
    }

    private boolean isJump(int opcode) {
        return (Boolean) dispatch(143098, opcode);
    }

    private void finishWrite() {
        dispatch(274241);
    }

    private boolean isTerminal(int opcode) {
        return (Boolean) dispatch(166944, opcode);
    }

    private void pushValue(int type) {
        dispatch(119257, type);
    }

    private void pushLocal(int offsetDelta) {
        dispatch(345776, offsetDelta);
    }

    private int writeType(int type) {
        return (Integer) dispatch(135155, type);
    }

    /**
     * Single body for every operation. Each wrapper passes a fixed id with its arguments boxed
     * into args, and each case reads args by position with casts. An id paired with arguments of
     * other types therefore fails with ClassCastException. An id whose remainder matches no case
     * returns null, and a wrapper that unboxes Integer, Long or Boolean then throws
     * NullPointerException.
     */
    private Object dispatch(int id, Object... args) {
        Object result = null;
        // The case is chosen by id modulo a divisor computed at run time from ConstantsA, so a
        // wrapper's large id reaches one of the small case labels below. A case that ends with
        // break returns whatever result holds, which is null when it sets nothing.
        switch (id % (0x3a11b7a ^ ConstantsA.value())) {
            // Copies the table to out at offset. It writes a 4-byte length of codeLength + 2 (the
            // 2-byte count plus the frame bytes), then blocks.length - 1 as the count, then the
            // frame bytes, and returns the index just past them. Example: 3 blocks and codeLength
            // 10 give a length field of 12 and a count of 2, and the result is 10 bytes past the
            // count's end.
            case 1:
                {
                    byte[] out = (byte[]) args[0];
                    int offset = (Integer) args[1];
                    int size = this.codeLength;
                    int afterLength = BytesCore.writeInt(size + 2, out, offset);
                    int frameCount = blocks.length;
                    int afterCount = BytesCore.writeShort(frameCount - 1, out, afterLength);
                    System.arraycopy(this.code, 0, out, afterCount, this.codeLength);
                    result = afterCount + this.codeLength;
                    break;
                }
            // The buffer is sized by nextCount() and must exist before resetState runs, since the
            // frame cases write into code. The reported value is codeLength + 2, read after
            // resetState returns: the frame bytes plus the 2-byte count that writeTo prepends.
            case 2:
                this.code = new byte[nextCount()];
                resetState();
                result = this.codeLength + 2;
                break;
            // Block i spans from blockStarts[i] to blockStarts[i + 1], and the last block ends at
            // codeEnd, so ascending starts give non-overlapping ranges. Example: starts [0, 5, 12]
            // with codeEnd 20 give ranges 0–5, 5–12 and 12–20. Each frame is constructed with the
            // same initialLocals, and finishWrite runs only after every slot of blocks is filled.
            case 3:
                {
                    blocks = new StackFrame[BytesCore.blockCount(owner)];
                    int[] initialLocals = BytesCore.initialLocals(owner);
                    for (int i = 0; i < BytesCore.blockCount(owner); i++) {
                        int start = BytesCore.blockStarts(owner)[i];
                        int end = i == BytesCore.blockCount(owner) - 1
                                ? BytesCore.codeEnd(owner)
                                : BytesCore.blockStarts(owner)[i + 1];
                        blocks[i] = new StackFrame(end, i, start, initialLocals);
                    }
                    finishWrite();
                    break;
                }
            case 5:
                {
                    // Simulates one instruction on the operand stack and returns its length.
                    int offset = (Integer) args[0];
                    // Masking with 255 reads the byte unsigned, so byte value -74 is handled as
                    // opcode 182.
                    int opcode = BytesCore.bytecode(owner)[offset] & 255;
                    short key = (short) (ConstantKey.value() ^ 0xffffa356);
                    int[] decoded = new int["".length()];
                    CharReader iterator = new CharReader("");
                    int position = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        decoded[position] = codec.encode(key + key + key + position + value);
                        position++;
                    }
                    // Compared below with the return descriptor of each invoke; when the two are
                    // equal, the call pushes nothing.
                    String excludedType = new String(decoded, 0, position);
                    int length;
                    // Exits from the switch: break pushTop pushes tag 1 (integer), a plain break
                    // pushes the value left in type, break handled pushes nothing, and break
                    // lengthKnown keeps a length already computed for the two switch opcodes.
                    // Every path except lengthKnown sets length to 0, so the opcode table supplies
                    // the length.
                    lengthKnown: {
                        handled: {
                            pushTop: {
                                int type;
                                switch (opcode) {
                                    // nop, iinc, goto and goto_w leave the simulated stack
                                    // unchanged. Their branch targets are followed by the block
                                    // walk, not here.
                                    case 0:
                                    case 132:
                                    case 167:
                                    case 200:
                                        break handled;
                                    // aconst_null pushes tag 5, the null verification type.
                                    case 1:
                                        pushValue(5);
                                        break handled;
                                    // Integer constants, bipush, sipush, iload and iload_0..3 all
                                    // push tag 1 through the pushTop exit.
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 16:
                                    case 17:
                                    case 21:
                                    case 26:
                                    case 27:
                                    case 28:
                                    case 29:
                                        break pushTop;
                                    // Long constants and long loads push tag 4 as one operandStack
                                    // entry.
                                    case 9:
                                    case 10:
                                    case 22:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                        pushValue(4);
                                        break handled;
                                    // Float constants and float loads push tag 2.
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 23:
                                    case 34:
                                    case 35:
                                    case 36:
                                    case 37:
                                        pushValue(2);
                                        break handled;
                                    // Double constants and double loads push tag 3.
                                    case 14:
                                    case 15:
                                    case 24:
                                    case 38:
                                    case 39:
                                    case 40:
                                    case 41:
                                        pushValue(3);
                                        break handled;
                                    // ldc (18) takes a 1-byte pool index and ldc_w/ldc2_w take a
                                    // 2-byte one. The pool tag picks the result: 3 pushes integer,
                                    // 4 float, 5 long, 6 double, 7 the type for java.lang.Class,
                                    // and 8 a type looked up from a literal transformed with
                                    // StringTagKey values. Any other tag throws
                                    // IllegalArgumentException with the tag appended.
                                    case 18:
                                    case 19:
                                    case 20:
                                        {
                                            int operandOffset = offset + 1;
                                            int index = opcode == 18
                                                    ? readUnsignedByte(operandOffset)
                                                    : readOffset(operandOffset, 2);
                                            byte tag = BytesCore.constantPool(owner).tagAt(index);
                                            if (tag == 3) {
                                                break pushTop;
                                            }
                                            if (tag == 4) {
                                                pushValue(2);
                                                break handled;
                                            }
                                            if (tag == 5) {
                                                pushValue(4);
                                                break handled;
                                            }
                                            if (tag == 6) {
                                                pushValue(3);
                                                break handled;
                                            }
                                            if (tag == 7) {
                                                type = VerifierTypes.lookupType(TypeNames.internalName(Class.class.getName()),
                                                        BytesCore.constantPool(owner));
                                                break;
                                            }
                                            if (tag == 8) {
                                                ConstantPool pool = BytesCore.constantPool(owner);
                                                int seed = StringTagKey.value();
                                                short stringKey = (short) (seed ^ 0x769a);
                                                int seed2 = StringTagKey.value();
                                                short offsetKey = (short) (seed2 ^ 0x9f);
                                                int[] textChars = new int["".length()];
                                                CharReader textIterator = new CharReader("");
                                                int textLength = 0;
                                                while (textIterator.hasNext()) {
                                                    int codePoint = textIterator.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    textChars[textLength] = codec.encode(codec.decode(codePoint)
                                                            - (stringKey + textLength) + offsetKey);
                                                    textLength++;
                                                }
                                                type = VerifierTypes.lookupType(new String(textChars, 0, textLength), pool);
                                                break;
                                            }
                                            StringBuilder builder = new StringBuilder();
                                            short firstKey = (short) (TypeKey.value() ^ 0xffff830e);
                                            int seed = TypeKey.value();
                                            short secondKey = (short) (seed ^ -16464);
                                            int[] textChars = new int["".length()];
                                            CharReader textIterator = new CharReader("");
                                            int textLength = 0;
                                            while (textIterator.hasNext()) {
                                                int codePoint = textIterator.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                textChars[textLength] = codec.encode(firstKey + textLength
                                                        + codec.decode(codePoint) - secondKey);
                                                textLength++;
                                            }
                                            String message = builder.append(new String(textChars, 0, textLength))
                                                    .append(tag).toString();
                                            throw new IllegalArgumentException(message);
                                        }
                                    // aload reads a 2-byte local index after a wide prefix and a
                                    // 1-byte index otherwise. loadLocal rejects slots that do not
                                    // hold a reference type.
                                    case 25:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            loadLocal(local);
                                            break handled;
                                        }
                                    // The local index comes from the opcode, so aload_2 (44) loads
                                    // local 2.
                                    case 42:
                                    case 43:
                                    case 44:
                                    case 45:
                                        loadLocal(opcode - 42);
                                        break handled;
                                    // Int array loads, binary int operations and the compare
                                    // opcodes 148–152 pop two entries and push integer through
                                    // pushTop.
                                    case 46:
                                    case 51:
                                    case 52:
                                    case 53:
                                    case 96:
                                    case 100:
                                    case 104:
                                    case 108:
                                    case 112:
                                    case 120:
                                    case 122:
                                    case 124:
                                    case 126:
                                    case 128:
                                    case 130:
                                    case 148:
                                    case 149:
                                    case 150:
                                    case 151:
                                    case 152:
                                        popInt();
                                        popInt();
                                        break pushTop;
                                    // laload and long arithmetic, including the long shifts
                                    // 121/123/125, pop two entries and push tag 4.
                                    case 47:
                                    case 97:
                                    case 101:
                                    case 105:
                                    case 109:
                                    case 113:
                                    case 121:
                                    case 123:
                                    case 125:
                                    case 127:
                                    case 129:
                                    case 131:
                                        popInt();
                                        popInt();
                                        pushValue(4);
                                        break handled;
                                    // faload and float arithmetic pop two entries and push tag 2.
                                    case 48:
                                    case 98:
                                    case 102:
                                    case 106:
                                    case 110:
                                    case 114:
                                        popInt();
                                        popInt();
                                        pushValue(2);
                                        break handled;
                                    // daload and double arithmetic pop two entries and push tag 3.
                                    case 49:
                                    case 99:
                                    case 103:
                                    case 107:
                                    case 111:
                                    case 115:
                                        popInt();
                                        popInt();
                                        pushValue(3);
                                        break handled;
                                    // Pops the index, then the array reference. The reference's
                                    // bits above its low byte give a constant pool index; for
                                    // example, type 0x0907 gives index 9. That constant must be an
                                    // array descriptor, and the element descriptor after '['
                                    // becomes the pushed class type. A descriptor not starting
                                    // with '[' throws IllegalStateException.
                                    case 50:
                                        {
                                            popInt();
                                            int index = popInt() >>> 8;
                                            String arrayDescriptor = (String) BytesCore.constantPool(owner).constantAt(index);
                                            if (arrayDescriptor.charAt(0) == '[') {
                                                String elementDescriptor = BytesCore.typeDescriptor(arrayDescriptor.substring(1));
                                                int classIndex = BytesCore.constantPool(owner).classIndex(elementDescriptor);
                                                type = VerifierTypes.toInternalType(classIndex);
                                                break;
                                            }
                                            int seed = ArrayKey.value();
                                            short messageKey = (short) (seed ^ 12894);
                                            int[] textChars = new int["".length()];
                                            CharReader textIterator = new CharReader("");
                                            int textLength = 0;
                                            while (textIterator.hasNext()) {
                                                int codePoint = textIterator.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                textChars[textLength] = codec.encode(codec.decode(codePoint)
                                                        - (messageKey + textLength));
                                                textLength++;
                                            }
                                            String message = new String(textChars, 0, textLength);
                                            throw new IllegalStateException(message);
                                        }
                                    // The stored type comes from the opcode, not from the popped
                                    // value: istore records 1, lstore 4, fstore 2 and dstore 3.
                                    // astore (58) goes through writeOpcode instead.
                                    case 54:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            storeValue(local, 1);
                                            break handled;
                                        }
                                    case 55:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            storeValue(local, 4);
                                            break handled;
                                        }
                                    case 56:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            storeValue(local, 2);
                                            break handled;
                                        }
                                    case 57:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            storeValue(local, 3);
                                            break handled;
                                        }
                                    case 58:
                                        {
                                            int local = readOffset(offset + 1, wideMode ? 2 : 1);
                                            writeOpcode(local);
                                            break handled;
                                        }
                                    // The _0.._3 store forms take the local from the opcode
                                    // offset. istore_3 (62) stores tag 1 in local 3, and lstore_0
                                    // (63) stores tag 4 in local 0.
                                    case 59:
                                    case 60:
                                    case 61:
                                    case 62:
                                        storeValue(opcode - 59, 1);
                                        break handled;
                                    case 63:
                                    case 64:
                                    case 65:
                                    case 66:
                                        storeValue(opcode - 63, 4);
                                        break handled;
                                    case 67:
                                    case 68:
                                    case 69:
                                    case 70:
                                        storeValue(opcode - 67, 2);
                                        break handled;
                                    case 71:
                                    case 72:
                                    case 73:
                                    case 74:
                                        storeValue(opcode - 71, 3);
                                        break handled;
                                    case 75:
                                    case 76:
                                    case 77:
                                    case 78:
                                        writeOpcode(opcode - 75);
                                        break handled;
                                    // Array stores consume array, index and value: three pops and
                                    // no push.
                                    case 79:
                                    case 80:
                                    case 81:
                                    case 82:
                                    case 83:
                                    case 84:
                                    case 85:
                                    case 86:
                                        popInt();
                                        popInt();
                                        popInt();
                                        break handled;
                                    // pop, the single-operand if<cond> branches, putstatic,
                                    // monitorenter/monitorexit and ifnull/ifnonnull each remove
                                    // one entry.
                                    case 87:
                                    case 153:
                                    case 154:
                                    case 155:
                                    case 156:
                                    case 157:
                                    case 158:
                                    case 179:
                                    case 194:
                                    case 195:
                                    case 198:
                                    case 199:
                                        popInt();
                                        break handled;
                                    // pop2 goes through popLong, which removes two entries when
                                    // the top has a wide kind and one entry otherwise.
                                    case 88:
                                        popLong();
                                        break handled;
                                    // The popped type is pushed back here and again by the common
                                    // exit, leaving two copies.
                                    case 89:
                                        type = popInt();
                                        pushValue(type);
                                        break;
                                    // dup_x1: [second, type] becomes [type, second] here, and the
                                    // common exit pushes type, giving [type, second, type].
                                    case 90:
                                        {
                                            type = popInt();
                                            int second = popInt();
                                            pushValue(type);
                                            pushValue(second);
                                            break;
                                        }
                                    // dup_x2: pops the top, then a packed pair, pushes the top and
                                    // the pair, and the common exit adds the top again, so it sits
                                    // below and above the pair.
                                    case 91:
                                        {
                                            type = popInt();
                                            long pair = popLong();
                                            pushValue(type);
                                            writeLong(pair);
                                            break;
                                        }
                                    // dup2: writeLong restores the pair in its original order, so
                                    // calling it twice stacks two identical copies.
                                    case 92:
                                        {
                                            long pair = popLong();
                                            writeLong(pair);
                                            writeLong(pair);
                                            break handled;
                                        }
                                    // dup2_x1: [second, pair] becomes [pair, second, pair].
                                    case 93:
                                        {
                                            long pair = popLong();
                                            int second = popInt();
                                            writeLong(pair);
                                            pushValue(second);
                                            writeLong(pair);
                                            break handled;
                                        }
                                    // dup2_x2: [second, first] becomes [first, second, first],
                                    // with each element a packed pair from popLong.
                                    case 94:
                                        {
                                            long first = popLong();
                                            long second = popLong();
                                            writeLong(first);
                                            writeLong(second);
                                            writeLong(first);
                                            break handled;
                                        }
                                    // swap: first is the old top, and pushing first then second
                                    // leaves second on top.
                                    case 95:
                                        {
                                            int first = popInt();
                                            int second = popInt();
                                            pushValue(first);
                                            pushValue(second);
                                            break handled;
                                        }
                                    // Unary int operations and conversions to int, plus
                                    // arraylength and instanceof, replace the top entry with
                                    // integer through pushTop.
                                    case 116:
                                    case 136:
                                    case 139:
                                    case 142:
                                    case 145:
                                    case 146:
                                    case 147:
                                    case 190:
                                    case 193:
                                        popInt();
                                        break pushTop;
                                    // These unary operations and conversions pop one entry and
                                    // push tag 4 (long). The two groups below do the same for tag
                                    // 2 (float) and tag 3 (double).
                                    case 117:
                                    case 133:
                                    case 140:
                                    case 143:
                                        popInt();
                                        pushValue(4);
                                        break handled;
                                    case 118:
                                    case 134:
                                    case 137:
                                    case 144:
                                        popInt();
                                        pushValue(2);
                                        break handled;
                                    case 119:
                                    case 135:
                                    case 138:
                                    case 141:
                                        popInt();
                                        pushValue(3);
                                        break handled;
                                    // The two-operand compare branches and putfield pop two
                                    // entries and push nothing.
                                    case 159:
                                    case 160:
                                    case 161:
                                    case 162:
                                    case 163:
                                    case 164:
                                    case 165:
                                    case 166:
                                    case 181:
                                        popInt();
                                        popInt();
                                        break handled;
                                    case 170:
                                        {
                                            // Table starts after the padding that aligns it to four bytes.
                                            int tableStart = offset + 1 + (~offset & 3);
                                            // From tableStart come the words default, low and
                                            // high, then high - low + 1 jump offsets, so the
                                            // number of words is high - low + 4. Example at offset
                                            // 0: padding 3, tableStart 4, low 0 and high 2 give
                                            // entries 6 and length 6 * 4 + 4 = 28.
                                            int low = readOffset(tableStart + 4, 4);
                                            int entries = readOffset(tableStart + 8, 4) - low + 4;
                                            length = entries * 4 + tableStart - offset;
                                            // The switch key is popped only after the length is
                                            // computed; the stack state does not affect the
                                            // length.
                                            popInt();
                                            break lengthKnown;
                                        }
                                    case 171:
                                        {
                                            // lookupswitch: after the padding come default,
                                            // npairs, then 8-byte match/offset pairs. Example at
                                            // offset 1: padding ~1 & 3 = 2, tableStart 4, and
                                            // npairs 2 give length 2 * 8 + 8 + 3 = 27.
                                            int tableStart = offset + 1 + (~offset & 3);
                                            int pairs = readOffset(tableStart + 4, 4);
                                            length = pairs * 8 + 8 + tableStart - offset;
                                            popInt();
                                            break lengthKnown;
                                        }
                                    // Returns call flushBuffer and push nothing.
                                    case 172:
                                    case 173:
                                    case 174:
                                    case 175:
                                    case 176:
                                    case 177:
                                        flushBuffer();
                                        break handled;
                                    case 180:
                                        {
                                            // getfield first removes the receiver and then shares
                                            // getstatic's path. The field descriptor from the
                                            // MemberRef goes through VerifierTypes.slotSize, and
                                            // the common exit pushes the result.
                                            popInt();
                                        }
                                        // fall through
                                    case 178:
                                        {
                                            int index = readOffset(offset + 1, 2);
                                            String descriptor = BytesCore.typeDescriptor(
                                                    ((MemberRef) BytesCore.constantPool(owner).constantAt(index)).getDescriptor());
                                            type = VerifierTypes.slotSize(descriptor, BytesCore.constantPool(owner));
                                            break;
                                        }
                                    case 182:
                                    case 183:
                                    case 184:
                                    case 185:
                                        {
                                            // argumentSizes(descriptor) >>> 16 is the number of
                                            // entries to pop for the arguments. Every invoke
                                            // except invokestatic (184) then pops one more entry
                                            // for the receiver.
                                            int index = readOffset(offset + 1, 2);
                                            MemberRef member = (MemberRef) BytesCore.constantPool(owner).constantAt(index);
                                            String methodDescriptor = member.getDescriptor();
                                            String methodName = member.getName();
                                            int argumentCount = BytesCore.argumentSizes(methodDescriptor) >>> 16;
                                            for (int i = 0; i < argumentCount; i++) {
                                                popInt();
                                            }
                                            if (opcode != 184) {
                                                int receiver = popInt();
                                                int kind = VerifierTypes.kindOf(receiver);
                                                // A receiver whose kind equals
                                                // VerifierTypes.slotSize(0)'s value or 6 is accepted
                                                // only when the method name matches a literal
                                                // transformed with TypeKey values; any other name
                                                // throws IllegalStateException. On a match,
                                                // replaceType receives that receiver type and the
                                                // type of the owner's this class.
                                                if (kind == VerifierTypes.slotSize(0) || kind == 6) {
                                                    short nameKey = (short) (TypeKey.value() ^ 0xffffc6dd);
                                                    int[] textChars = new int["".length()];
                                                    CharReader textIterator = new CharReader("");
                                                    int textLength = 0;
                                                    while (textIterator.hasNext()) {
                                                        int codePoint = textIterator.next();
                                                        CharCodec codec = CharCodec.of(codePoint);
                                                        int value = codec.decode(codePoint);
                                                        textChars[textLength] = codec.encode(value - (nameKey + nameKey + textLength));
                                                        textLength++;
                                                    }
                                                    if (!new String(textChars, 0, textLength).equals(methodName)) {
                                                        int seed = ConstantKey.value();
                                                        short messageKey = (short) (seed ^ -13979);
                                                        int seed2 = ConstantKey.value();
                                                        short stepKey = (short) (seed2 ^ -30975);
                                                        int[] messageChars = new int["".length()];
                                                        CharReader messageIterator = new CharReader("");
                                                        int messageLength = 0;
                                                        while (messageIterator.hasNext()) {
                                                            int codePoint = messageIterator.next();
                                                            CharCodec codec = CharCodec.of(codePoint);
                                                            int value = codec.decode(codePoint);
                                                            int step = messageLength * stepKey;
                                                            messageChars[messageLength] = codec.encode((step ^ messageKey) + value);
                                                            messageLength++;
                                                        }
                                                        String message = new String(messageChars, 0, messageLength);
                                                        throw new IllegalStateException(message);
                                                    }
                                                    replaceType(receiver, VerifierTypes.toInternalType(BytesCore.thisClass(owner)));
                                                }
                                            }
                                            // 41 is ')', so the text after it is the return
                                            // descriptor. The call pushes a type unless that
                                            // descriptor equals excludedType.
                                            int closeParen = methodDescriptor.indexOf(41);
                                            String descriptor = BytesCore.typeDescriptor(methodDescriptor.substring(closeParen + 1));
                                            if (!descriptor.equals(excludedType)) {
                                                type = VerifierTypes.slotSize(descriptor, BytesCore.constantPool(owner));
                                                break;
                                            }
                                            break handled;
                                        }
                                    case 186:
                                        {
                                            // invokedynamic's constant is read directly as a
                                            // descriptor String and there is no receiver, so only
                                            // the argument entries are popped.
                                            int index = readOffset(offset + 1, 2);
                                            String methodDescriptor = (String) BytesCore.constantPool(owner).constantAt(index);
                                            int argumentCount = BytesCore.argumentSizes(methodDescriptor) >>> 16;
                                            for (int i = 0; i < argumentCount; i++) {
                                                popInt();
                                            }
                                            String descriptor = BytesCore.typeDescriptor(
                                                    methodDescriptor.substring(methodDescriptor.indexOf(41) + 1));
                                            if (!descriptor.equals(excludedType)) {
                                                type = VerifierTypes.slotSize(descriptor, BytesCore.constantPool(owner));
                                                break;
                                            }
                                            break handled;
                                        }
                                    case 187:
                                        // new pushes a type that VerifierTypes.slotSize derives
                                        // from this instruction's own offset.
                                        type = VerifierTypes.slotSize(offset);
                                        break;
                                    case 188:
                                        {
                                            // newarray pops the count. The array descriptor is a
                                            // literal transformed with TypeKey values followed by
                                            // the element char that BytesCore.arrayTypeChar gives
                                            // for the operand byte, and its class index is
                                            // narrowed to short before becoming the pushed type.
                                            popInt();
                                            char elementType = BytesCore.arrayTypeChar((int) BytesCore.bytecode(owner)[offset + 1]);
                                            ConstantPool pool = BytesCore.constantPool(owner);
                                            StringBuilder builder = new StringBuilder();
                                            short prefixKey = (short) (TypeKey.value() ^ 0xffffdb86);
                                            int seed = TypeKey.value();
                                            short shiftKey = (short) (seed ^ -7941);
                                            int[] textChars = new int["".length()];
                                            CharReader textIterator = new CharReader("");
                                            int textLength = 0;
                                            while (textIterator.hasNext()) {
                                                int codePoint = textIterator.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                textChars[textLength] = codec.encode(codec.decode(codePoint)
                                                        - (prefixKey + textLength) - shiftKey);
                                                textLength++;
                                            }
                                            int classIndex = (short) pool.classIndex(builder.append(new String(textChars, 0, textLength))
                                                    .append(elementType).toString());
                                            type = VerifierTypes.toInternalType(classIndex);
                                            break;
                                        }
                                    case 189:
                                        {
                                            // anewarray pops the count and looks up a descriptor
                                            // built from a transformed literal, the class name
                                            // constant and a trailing ';'.
                                            int index = readOffset(offset + 1, 2);
                                            String className = (String) BytesCore.constantPool(owner).constantAt(index);
                                            popInt();
                                            StringBuilder builder = new StringBuilder();
                                            int seed = ConstantKey.value();
                                            short prefixKey = (short) (seed ^ -25141);
                                            int[] textChars = new int["".length()];
                                            CharReader textIterator = new CharReader("");
                                            int textLength = 0;
                                            while (textIterator.hasNext()) {
                                                int codePoint = textIterator.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                textChars[textLength] = codec.encode(codec.decode(codePoint)
                                                        - (prefixKey ^ textLength));
                                                textLength++;
                                            }
                                            type = VerifierTypes.lookupType(builder.append(new String(textChars, 0, textLength))
                                                    .append(className).append(';').toString(), BytesCore.constantPool(owner));
                                            break;
                                        }
                                    case 191:
                                        // athrow pops the thrown type and calls flushBuffer, then
                                        // the common exit pushes that same type back.
                                        type = popInt();
                                        flushBuffer();
                                        break;
                                    case 192:
                                        {
                                            // checkcast replaces the top entry with the class type
                                            // named by its 2-byte operand.
                                            popInt();
                                            int classIndex = readOffset(offset + 1, 2);
                                            type = VerifierTypes.toInternalType(classIndex);
                                            break;
                                        }
                                    case 197:
                                        {
                                            // The dimension count is the unsigned byte after the
                                            // 2-byte class index; for example, 2 dimensions pop
                                            // two counts before the array type is pushed.
                                            int dimensions = readUnsignedByte(offset + 3);
                                            for (int i = 0; i < dimensions; i++) {
                                                popInt();
                                            }
                                            type = VerifierTypes.toInternalType(readOffset(offset + 1, 2));
                                            break;
                                        }
                                    case 196:
                                        // Only the flag changes here. The check after the switch
                                        // keeps it set while the current opcode is 196, so the
                                        // next instruction sees it.
                                        wideMode = true;
                                        break handled;
                                    default:
                                        {
                                            // Any opcode without a case throws
                                            // IllegalArgumentException whose message ends with the
                                            // opcode number.
                                            int seed = OpcodeKey.value();
                                            String message = StringDecoder.decode("", (short) (seed ^ -22250)) + opcode;
                                            throw new IllegalArgumentException(message);
                                        }
                                }
                                // Common exit for every case that sets type and leaves the switch
                                // with a plain break.
                                pushValue(type);
                                break handled;
                            }
                            // Target of break pushTop: pushes tag 1, the integer type.
                            pushValue(1);
                        }
                        // Reached from both handled and pushTop. Zero means the length still has
                        // to come from the opcode table.
                        length = 0;
                    }
                    if (length == 0) {
                        // Called while wideMode is still set, so the instruction after a wide
                        // prefix gets its widened length.
                        length = BytesCore.instructionLength(opcode, wideMode);
                    }
                    // Clearing after any non-wide opcode limits the flag to exactly one
                    // instruction after 196.
                    if (wideMode && opcode != 196) {
                        wideMode = false;
                    }
                    result = length;
                    break;
                }
            case 6:
                // Writes every entry of the array from index 0 and returns the cursor after the
                // last one.
                result = writeTypesFrom((int[]) args[0], 0);
                break;
            case 7:
                // Empties the simulated stack by resetting the count; the array keeps its old
                // contents, but nothing past stackTop is read.
                stackTop = 0;
                break;
            case 8:
                {
                    int local = (Integer) args[0];
                    int type = (Integer) args[1];
                    // The popped value is discarded, and the local gets the type passed by the
                    // opcode case instead.
                    popInt();
                    patchOperand(local, type);
                    break;
                }
            case 9:
                {
                    int from = (Integer) args[0];
                    int to = (Integer) args[1];
                    int[] types = (int[]) args[2];
                    int count = (Integer) args[3];
                    // Only the first count entries are checked, so dead slots past the live length
                    // stay as they are. Example: types [1, 7, 1], count 2, from 1 to 5 give [5, 7,
                    // 1].
                    for (int i = 0; i < count; i++) {
                        if (types[i] == from) {
                            types[i] = to;
                        }
                    }
                    break;
                }
            case 10:
                {
                    long longValue = (Long) args[0];
                    // Inverse of the popLong case. The low half (the entry that sat lower) is
                    // pushed first, masked to 24 bits, then the high half only when it is
                    // non-zero. A narrow value packed with high 0 is therefore pushed once, and a
                    // wide pair is pushed twice in its original order.
                    pushValue((int) (longValue & 0xffffffL));
                    long high = longValue >>> 32;
                    if (high != 0L) {
                        pushValue((int) (high & 0xffffffL));
                    }
                    break;
                }
            case 11:
                {
                    StackFrame block = (StackFrame) args[0];
                    // The changed flag keeps a block from being queued twice before it runs, and
                    // the worklist loop clears it when it takes the block. Setting initialized
                    // also records that the block was reached, which the seeding case checks
                    // afterwards.
                    if (!block.isChanged()) {
                        block.setInitialized(true);
                        block.setChanged(true);
                        int count = pendingCount;
                        StackFrame[] pending = pendingBlocks;
                        // The array doubles when full, so starting from the seeded length of 1 the
                        // capacities are 2, then 4.
                        if (count == pending.length) {
                            StackFrame[] newEnqueued = new StackFrame[count * 2];
                            System.arraycopy(pending, 0, newEnqueued, 0, count);
                            pendingBlocks = newEnqueued;
                        }
                        pendingBlocks[pendingCount++] = block;
                    }
                    break;
                }
            case 12:
                {
                    // Frame with unchanged locals and a single stack item.
                    int[] stack = (int[]) args[0];
                    int offsetDelta = (Integer) args[1];
                    // Deltas 0–63 fit the one-byte form 64 + delta; for example, delta 10 is
                    // written as 74. Larger deltas use byte -9 (247) followed by the delta in two
                    // bytes.
                    if (offsetDelta <= 63) {
                        this.code[this.codeLength++] = (byte) (offsetDelta + 64);
                    } else {
                        this.code[this.codeLength++] = -9;
                        this.codeLength = BytesCore.writeShort(offsetDelta, this.code, this.codeLength);
                    }
                    // The single stack entry is written right after the frame header.
                    writeType(stack[0]);
                    break;
                }
            case 13:
                {
                    // Frame that appends locals to the previous frame.
                    int[] frameLocals = (int[]) args[0];
                    int added = (Integer) args[1];
                    int offsetDelta = (Integer) args[2];
                    // The added locals are the last added entries of frameLocals, and 251 + added
                    // gives 252–254 for 1–3 added. Example: 4 locals with 2 added write byte 253,
                    // the delta, then the types of locals 2 and 3.
                    int start = frameLocals.length - added;
                    this.code[this.codeLength++] = (byte) (added + 251);
                    this.codeLength = BytesCore.writeShort(offsetDelta, this.code, this.codeLength);
                    this.codeLength = writeTypesFrom(frameLocals, start);
                    break;
                }
            case 14:
                {
                    // Full frame with all locals and stack items.
                    int[] frameLocals = (int[]) args[0];
                    int[] stack = (int[]) args[1];
                    int offsetDelta = (Integer) args[2];
                    // -1 is byte 255. It is followed by the delta, the local count, the local
                    // types, the stack count and the stack types. sumOf returns the cursor after
                    // writing, which is why its result replaces codeLength.
                    this.code[this.codeLength++] = -1;
                    this.codeLength = BytesCore.writeShort(offsetDelta, this.code, this.codeLength);
                    this.codeLength = BytesCore.writeShort(frameLocals.length, this.code, this.codeLength);
                    this.codeLength = sumOf(frameLocals);
                    this.codeLength = BytesCore.writeShort(stack.length, this.code, this.codeLength);
                    this.codeLength = sumOf(stack);
                    break;
                }
            case 15:
                {
                    int offset = (Integer) args[0];
                    int size = (Integer) args[1];
                    // Reads size bytes big-endian; for example, bytes 0x01 0x02 with size 2 give
                    // 258. A 4-byte read fills the int and can come out negative, as branch
                    // offsets need. Shorter reads are never sign-extended, so callers cast to
                    // short where the value is signed. Size 0 returns 0.
                    if (size <= 4) {
                        int value = 0;
                        for (int i = 0; i < size; i++) {
                            value = (value << 8) | (BytesCore.bytecode(owner)[offset + i] & 255);
                        }
                        result = value;
                        break;
                    }
                    // Any size above 4 ends in IllegalArgumentException with a message built by
                    // transforming a literal with OperandKey and KeyTable values.
                    short key = (short) (OperandKey.value() ^ 0x13c);
                    int[] textChars = new int["".length()];
                    CharReader textIterator = new CharReader("");
                    int textLength = 0;
                    while (textIterator.hasNext()) {
                        int codePoint = textIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = KeyTable.values;
                        short tableKey = table[textLength % table.length];
                        int mixed = key + textLength;
                        textChars[textLength] = codec.encode(value - (mixed ^ tableKey));
                        textLength++;
                    }
                    String message = new String(textChars, 0, textLength);
                    throw new IllegalArgumentException(message);
                }
            case 16:
                {
                    int[] types = (int[]) args[0];
                    int start = (Integer) args[1];
                    // writeType returns the updated cursor, so each type is written right after
                    // the previous one.
                    while (start < types.length) {
                        this.codeLength = writeType(types[start]);
                        start++;
                    }
                    result = this.codeLength;
                    break;
                }
            case 17:
                {
                    // The comparison starts from block 0's trimmed stack. Block 0 is not encoded
                    // itself, but the first encoded frame is described relative to it.
                    int[] previousLocals = blocks[0].getTrimmedStack();
                    int previousOffset = -1;
                    for (int i = 1; i < blocks.length; i++) {
                        StackFrame block = blocks[i];
                        int[] currentLocals = block.getTrimmedStack();
                        int[] currentStack = block.getStack();
                        // Because previousOffset starts at -1, the first frame's delta equals its
                        // offset, and later deltas are the gap minus one. Example: frames at 5 and
                        // 12 give deltas 5 and 6.
                        int offsetDelta = block.getCodeOffset() - previousOffset - 1;
                        if (currentStack.length == 0) {
                            int commonLen = Math.min(previousLocals.length, currentLocals.length);
                            int delta = Math.abs(previousLocals.length - currentLocals.length);
                            int matchCount;
                            // matchCount is the length of the common prefix of the two locals
                            // arrays; delta is the difference in their lengths.
                            for (matchCount = 0; matchCount < commonLen
                                    && previousLocals[matchCount] == currentLocals[matchCount]; matchCount++) {
                            }
                            // With an empty stack: equal locals give a same frame. If current is a
                            // prefix of previous with up to 3 fewer entries, a chop frame is
                            // written, and if previous is a prefix of current with up to 3 more,
                            // an append frame. Anything else becomes a full frame. Example: [1, 7]
                            // to [1] chops 1, and [1] to [1, 7, 2] appends 2.
                            if (matchCount == currentLocals.length && delta == 0) {
                                pushLocal(offsetDelta);
                            } else if (matchCount == currentLocals.length && delta <= 3) {
                                putByteAt(delta, offsetDelta);
                            } else if (matchCount == previousLocals.length && delta <= 3) {
                                shiftRange(currentLocals, delta, offsetDelta);
                            } else {
                                writeMapping(currentLocals, currentStack, offsetDelta);
                            }
                        } else if (currentStack.length == 1 && Arrays.equals(previousLocals, currentLocals)) {
                            emitInts(currentStack, offsetDelta);
                        } else {
                            writeMapping(currentLocals, currentStack, offsetDelta);
                        }
                        // Each frame is described relative to the one just written, so both the
                        // offset and the locals move forward here.
                        previousOffset = block.getCodeOffset();
                        previousLocals = currentLocals;
                    }
                    break;
                }
            case 18:
                {
                    int local = (Integer) args[0];
                    int type = localAt(local);
                    int kind = VerifierTypes.kindOf(type);
                    // Only kinds 5, 6, 7 and 8 are accepted; these are the reference tags that
                    // writeType encodes. Any other type in the slot, including the 0 returned for
                    // a slot that was never stored, throws IllegalStateException naming the type
                    // and the local.
                    if (kind != 7 && kind != 6 && kind != 8 && kind != 5) {
                        int seed = TypeKey.value();
                        int seed2 = TypeKey.value();
                        String prefix = PairedDecoder.decode("", (short) (seed ^ -24007), (short) (seed2 ^ -6505));
                        int seed3 = OperandKey.value();
                        String message = prefix + type
                                + MessageDecoder.decode("", (short) (seed3 ^ 8505))
                                + local;
                        throw new IllegalStateException(message);
                    }
                    pushValue(type);
                    break;
                }
            case 19:
                {
                    StackFrame block = (StackFrame) args[0];
                    int offset = block.getCodeOffset();
                    int opcode = 0;
                    int length;
                    // Walks the instructions from block.getCodeOffset() up to
                    // block.getMaxLocals(), exclusive. opcode keeps the last instruction's value
                    // for the fall-through check after the loop.
                    for (; offset < block.getMaxLocals(); offset += length) {
                        byte value = BytesCore.bytecode(owner)[offset];
                        opcode = value & 255;
                        length = executeInstruction(offset);
                        // Each branch propagates the state after the branch to its target block,
                        // found by blockAt from the encoded offset.
                        if (isJump(opcode)) {
                            enqueue(blockAt(offset));
                        } else if (opcode == 170) {
                            // Every tableswitch target is relative to the switch's own offset.
                            // Example at offset 8: padding 3 puts default at 12, low at 16 and
                            // high at 20, and with low 1 and high 3 the three targets sit at 24,
                            // 28 and 32.
                            int base = offset + 1 + (~offset & 3);
                            int defaultOffset = readOffset(base, 4);
                            enqueue(blockFor(defaultOffset + offset));
                            int low = readOffset(4 + base, 4);
                            int cases = readOffset(base + 8, 4) - low + 1;
                            base += 12;
                            for (int i = 0; i < cases; i++) {
                                enqueue(blockFor(readOffset(i * 4 + base, 4) + offset));
                            }
                        } else if (opcode == 171) {
                            // lookupswitch: default at base, npairs at base + 4, and pair i's jump
                            // offset at base + 12 + i * 8, right after its 4-byte match value.
                            int base = offset + 1 + (~offset & 3);
                            enqueue(blockFor(readOffset(base, 4) + offset));
                            int pairs = readOffset(base + 4, 4);
                            for (int i = 0; i < pairs; i++) {
                                enqueue(blockFor(readOffset(i * 8 + base + 12, 4) + offset));
                            }
                        }
                        // An instruction inside a try range (start inclusive, end exclusive)
                        // merges the current locals, with a stack holding only the catch type,
                        // into the handler block, and schedules that block. This repeats for every
                        // such instruction.
                        for (int eh = 0; eh < BytesCore.exceptionCount(owner); eh++) {
                            ExceptionEntry entry = BytesCore.exceptionTable(owner)[eh];
                            int handlerStart = owner.resolveOffset(entry.start);
                            int handlerEnd = owner.resolveOffset(entry.end);
                            if (offset >= handlerStart && offset < handlerEnd) {
                                StackFrame handler = blockFor(owner.resolveOffset(entry.handler));
                                short catchType = entry.catchType;
                                // A catch type of 0 catches everything. It is replaced by the
                                // class index of a literal transformed with OpcodeKey values, so
                                // the handler's stack still holds a class type.
                                if (catchType == 0) {
                                    ConstantPool pool = BytesCore.constantPool(owner);
                                    int seed = OpcodeKey.value();
                                    short key = (short) (seed ^ -29113);
                                    int[] textChars = new int["".length()];
                                    CharReader textIterator = new CharReader("");
                                    int textLength = 0;
                                    while (textIterator.hasNext()) {
                                        int codePoint = textIterator.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        int decodedValue = codec.decode(codePoint);
                                        textChars[textLength] = codec.encode((key ^ textLength) + decodedValue);
                                        textLength++;
                                    }
                                    catchType = (short) pool.classIndex(new String(textChars, 0, textLength));
                                }
                                int type = VerifierTypes.toInternalType(catchType);
                                handler.merge(this.locals, this.localsCount, new int[]{type}, 1, BytesCore.constantPool(owner));
                                scheduleBlock(handler);
                            }
                        }
                    }
                    // When the block's last instruction can fall through, the block at index
                    // getMaxStack() + 1 is enqueued as its successor. No block is enqueued past
                    // the end of blocks.
                    if (!isTerminal(opcode)) {
                        int nextIndex = block.getMaxStack() + 1;
                        StackFrame[] allBlocks = blocks;
                        if (nextIndex < allBlocks.length) {
                            enqueue(allBlocks[nextIndex]);
                        }
                    }
                    break;
                }
            case 20:
                // The popped stack type becomes the local's type, so the stored value keeps its
                // own type.
                patchOperand(((Integer) args[0]).intValue(), popInt());
                break;
            case 21:
                {
                    int from = (Integer) args[0];
                    int to = (Integer) args[1];
                    // Both the live locals and the live stack are rewritten, so every copy of the
                    // old type changes together.
                    replaceAll(from, to, this.locals, this.localsCount);
                    replaceAll(from, to, this.operandStack, stackTop);
                    break;
                }
            case 22:
                {
                    StackFrame block = (StackFrame) args[0];
                    // The block is rescheduled only when merge reports that its state changed. An
                    // edge that brings no new types causes no further simulation.
                    if (block.merge(this.locals, this.localsCount, this.operandStack, stackTop, BytesCore.constantPool(owner))) {
                        scheduleBlock(block);
                    }
                    break;
                }
            case 23:
                {
                    int offset = (Integer) args[0];
                    byte value = BytesCore.bytecode(owner)[offset];
                    int branch;
                    if ((value & 255) == 200) {
                        // goto_w (200) carries a 4-byte offset, already signed as an int. The
                        // other branches carry 2 bytes, cast to short to restore the sign: bytes
                        // FF FB read as 65531 become -5, a target five bytes back.
                        branch = readOffset(offset + 1, 4);
                    } else {
                        branch = (short) readOffset(offset + 1, 2);
                    }
                    result = blockFor(offset + branch);
                    break;
                }
            case 24:
                while (pendingCount > 0) {
                    // Taken from the end of the array, so the most recently scheduled block runs
                    // next. Clearing changed first lets an edge found while the block runs queue
                    // it again.
                    StackFrame block = pendingBlocks[--pendingCount];
                    block.setChanged(false);
                    // The simulated locals and stack start from the block's recorded entry state,
                    // and localsCount and stackTop are set to the full length of those arrays.
                    this.locals = block.getLocals();
                    int[] stack = this.operandStack = block.getStack();
                    this.localsCount = this.locals.length;
                    stackTop = stack.length;
                    processBlock(block);
                }
                break;
            case 25:
                {
                    int local = (Integer) args[0];
                    int type = (Integer) args[1];
                    int count = this.localsCount;
                    // Stores past the end grow locals to exactly local + 1, leaving any skipped
                    // slots 0. Example: localsCount 2 and local 4 give 5 slots, with slots 2 and 3
                    // left as 0.
                    if (local >= count) {
                        int newCount = local + 1;
                        int[] newLocals = new int[newCount];
                        System.arraycopy(this.locals, 0, newLocals, 0, count);
                        this.locals = newLocals;
                        this.localsCount = newCount;
                    }
                    this.locals[local] = type;
                    break;
                }
            case 26:
                {
                    // Replaces a block that was never reached with a throwing stub.
                    StackFrame block = (StackFrame) args[0];
                    int[] handlerLocals = new int[0];
                    int[] stack = new int[1];
                    ConstantPool pool = BytesCore.constantPool(owner);
                    short key = (short) (ArrayKey.value() ^ 0x5d05);
                    int seed = ArrayKey.value();
                    short secondKey = (short) (seed ^ 5038);
                    int[] textChars = new int["".length()];
                    CharReader textIterator = new CharReader("");
                    int textLength = 0;
                    while (textIterator.hasNext()) {
                        int codePoint = textIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        textChars[textLength] = codec.encode(key + textLength + value + secondKey);
                        textLength++;
                    }
                    stack[0] = VerifierTypes.lookupType(new String(textChars, 0, textLength), pool);
                    // The entry locals come from the first handler whose range strictly contains
                    // the block's start, or whose range starts inside the block when its handler
                    // block is already initialized. With no such handler the stub starts with no
                    // locals.
                    for (int i = 0; i < BytesCore.exceptionCount(owner); i++) {
                        ExceptionEntry entry = BytesCore.exceptionTable(owner)[i];
                        int start = owner.resolveOffset(entry.start);
                        int end = owner.resolveOffset(entry.end);
                        StackFrame handler = blockFor(owner.resolveOffset(entry.handler));
                        if (block.getCodeOffset() > start && block.getCodeOffset() < end
                                || start > block.getCodeOffset() && start < block.getMaxLocals() && handler.isInitialized()) {
                            handlerLocals = handler.getLocals();
                            break;
                        }
                    }
                    // Every exception entry starting exactly at the block is removed by shifting
                    // the later entries down one place. i-- re-examines the entry that moved into
                    // the freed position.
                    for (int i = 0; i < BytesCore.exceptionCount(owner); i++) {
                        ExceptionEntry entry = BytesCore.exceptionTable(owner)[i];
                        if (owner.resolveOffset(entry.start) == block.getCodeOffset()) {
                            for (int j = i + 1; j < BytesCore.exceptionCount(owner); j++) {
                                BytesCore.exceptionTable(owner)[j - 1] = BytesCore.exceptionTable(owner)[j];
                            }
                            BytesCore.decrementExceptionCount(owner);
                            i--;
                        }
                    }
                    // The stub's frame is those locals plus a stack holding the single type looked
                    // up from a literal transformed with ArrayKey values.
                    block.merge(handlerLocals, handlerLocals.length, stack, 1, BytesCore.constantPool(owner));
                    int last = block.getMaxLocals() - 1;
                    // The last byte becomes -65 (191, athrow) and every earlier byte from the
                    // block start becomes 0 (nop). The block keeps its length and offsets, so no
                    // other branch needs to change.
                    BytesCore.bytecode(owner)[last] = -65;
                    for (int position = block.getCodeOffset(); position < last; position++) {
                        BytesCore.bytecode(owner)[position] = 0;
                    }
                    break;
                }
            case 27:
                {
                    int local = (Integer) args[0];
                    // Slots past localsCount read as 0 rather than failing.
                    result = local < this.localsCount ? this.locals[local] : 0;
                    break;
                }
            case 28:
                {
                    // Frame that removes locals from the previous frame.
                    int removed = (Integer) args[0];
                    int offsetDelta = (Integer) args[1];
                    // 251 - removed gives 248–250 for 1–3 removed locals; for example, removing 2
                    // writes 249.
                    this.code[this.codeLength++] = (byte) (251 - removed);
                    this.codeLength = BytesCore.writeShort(offsetDelta, this.code, this.codeLength);
                    break;
                }
            case 29:
                {
                    // Upper bound for the encoded size of all frames.
                    int frames = blocks.length - 1;
                    // Each frame may need up to 7 header bytes (frame type, delta, local count,
                    // stack count) plus 3 bytes per local and per stack entry (tag and 2-byte
                    // index). Example: 4 blocks, maxLocals 2 and maxStack 1 give 3 * (13 + 3) =
                    // 48.
                    int perFrame = BytesCore.maxLocals(owner) * 3 + 7;
                    result = frames * (perFrame + BytesCore.maxStack(owner) * 3);
                    break;
                }
            case 30:
                // A one-byte read through the big-endian reader, so the result is 0–255.
                result = readOffset(((Integer) args[0]).intValue(), 1);
                break;
            case 31:
                // Callers must only pop when stackTop is positive; with an empty stack the index
                // becomes -1 and the array access throws.
                result = this.operandStack[--stackTop];
                break;
            case 32:
                {
                    int offset = (Integer) args[0];
                    // Linear scan that stops at the first null slot and returns the first block
                    // whose range contains offset, start inclusive and end exclusive.
                    for (int i = 0; i < blocks.length; i++) {
                        StackFrame block = blocks[i];
                        if (block == null) {
                            break;
                        }
                        if (offset >= block.getCodeOffset() && offset < block.getMaxLocals()) {
                            return block;
                        }
                    }
                    // No block contains the offset: IllegalArgumentException with the offset
                    // appended to the message.
                    StringBuilder builder = new StringBuilder();
                    short key = (short) (ConstantsA.value() ^ 0x4283);
                    int seed = ConstantsA.value();
                    short stepKey = (short) (seed ^ 29465);
                    int[] textChars = new int["".length()];
                    CharReader textIterator = new CharReader("");
                    int textLength = 0;
                    while (textIterator.hasNext()) {
                        int codePoint = textIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        textChars[textLength] = codec.encode(codec.decode(codePoint) - (textLength * stepKey ^ key));
                        textLength++;
                    }
                    String message = builder.append(new String(textChars, 0, textLength)).append(offset).toString();
                    throw new IllegalArgumentException(message);
                }
            case 33:
                {
                    // A top entry whose kind VerifierTypes.isWideKind accepts is paired with the
                    // entry below it: the top goes into the high 32 bits and the lower entry's low
                    // 24 bits into the low part. Example: [A, B] with B wide gives (B << 32) | (A
                    // & 0xffffff). Otherwise one entry is popped and the high half is 0.
                    long type = popInt();
                    if (VerifierTypes.isWideKind(VerifierTypes.kindOf((int) type))) {
                        int low = popInt();
                        type = (type << 32) | (low & 0xffffff);
                    }
                    result = type;
                    break;
                }
            case 34:
                {
                    int opcode = (Integer) args[0];
                    // Conditional branches 153–166, goto, ifnull/ifnonnull and goto_w count as
                    // jumps. The switch opcodes are handled separately by the block walk.
                    switch (opcode) {
                        case 153:
                        case 154:
                        case 155:
                        case 156:
                        case 157:
                        case 158:
                        case 159:
                        case 160:
                        case 161:
                        case 162:
                        case 163:
                        case 164:
                        case 165:
                        case 166:
                        case 167:
                        case 198:
                        case 199:
                        case 200:
                            result = true;
                            break;
                        default:
                            result = false;
                            break;
                    }
                    break;
                }
            case 35:
                {
                    int[] initialLocals = BytesCore.initialLocals(owner);
                    // The entry block takes the owner's initial locals and an empty stack, and is
                    // the only block first placed on the one-element worklist.
                    blocks[0].merge(initialLocals, initialLocals.length, new int[0], 0, BytesCore.constantPool(owner));
                    pendingBlocks = new StackFrame[]{blocks[0]};
                    pendingCount = 1;
                    resetCursor();
                    // After the cursor is reset, every block that scheduling never marked
                    // initialized is passed to appendBlock, and the cursor is reset again.
                    for (int i = 0; i < blocks.length; i++) {
                        StackFrame block = blocks[i];
                        if (!block.isInitialized()) {
                            appendBlock(block);
                        }
                    }
                    resetCursor();
                    break;
                }
            case 36:
                {
                    int opcode = (Integer) args[0];
                    // Goto, goto_w, athrow, both switches and the returns 172–177 never fall
                    // through into the next block, so the block walk does not enqueue a successor
                    // after them.
                    switch (opcode) {
                        case 167:
                        case 191:
                        case 200:
                        case 176:
                        case 177:
                        case 175:
                        case 170:
                        case 171:
                        case 172:
                        case 173:
                        case 174:
                            result = true;
                            break;
                        default:
                            result = false;
                            break;
                    }
                    break;
                }
            case 37:
                {
                    int type = (Integer) args[0];
                    int count = stackTop;
                    // The stack doubles when full, with at least 4 slots, so an empty zero-length
                    // array grows to 4.
                    if (count == this.operandStack.length) {
                        int[] newStack = new int[Math.max(count * 2, 4)];
                        System.arraycopy(this.operandStack, 0, newStack, 0, stackTop);
                        this.operandStack = newStack;
                    }
                    this.operandStack[stackTop++] = type;
                    break;
                }
            case 38:
                {
                    // Frame identical to the previous one.
                    int offsetDelta = (Integer) args[0];
                    // Deltas 0–63 are encoded as the frame byte itself; for example, delta 10 is
                    // byte 10. Larger deltas use -5 (251) followed by the delta in two bytes.
                    if (offsetDelta <= 63) {
                        this.code[this.codeLength++] = (byte) offsetDelta;
                        break;
                    }
                    this.code[this.codeLength++] = -5;
                    this.codeLength = BytesCore.writeShort(offsetDelta, this.code, this.codeLength);
                    break;
                }
            case 39:
                {
                    int type = (Integer) args[0];
                    // The low byte of a type is its tag. Tags 7 and 8 are followed by the bits
                    // above it in two bytes: type 3079 (12 << 8 | 7) writes 7 and then 12. The
                    // returned cursor lets callers chain writes.
                    int kind = type & 255;
                    this.code[this.codeLength++] = (byte) kind;
                    if (kind == 7 || kind == 8) {
                        this.codeLength = BytesCore.writeShort(type >>> 8, this.code, this.codeLength);
                    }
                    result = this.codeLength;
                    break;
                }
            default:
                // An unmatched remainder returns null directly, skipping the shared result
                // variable.
                return null;
        }
        return result;
    }

    public int writeTo(byte[] out, int offset) {
        // Copies the encoded table into out starting at offset and returns the index just past it.
        // The frames must already be computed and encoded into code.
        return (Integer) dispatch(210623, out, offset);
    }

    public int computeLength() {
        // Allocates the frame buffer and returns the byte count writeTo copies after the 4-byte
        // length: the frame bytes plus the 2-byte count.
        return (Integer) dispatch(27820);
    }

    public void analyze() {
        // Runs the analysis through its fixed dispatch id; it returns nothing, so its effect shows
        // only in the fields and in owner.
        dispatch(162937);
    }

    public Object invoke(int id, Object... args) {
        // Exposes dispatch for any id, so outside callers can reach every case, including the
        // internal ones, under the same positional argument rules.
        return dispatch(id, args);
    }
}

/*
 * Holds one verifier frame: an array of local-variable types, an operand stack of types, the
 * maxLocals and maxStack limits, a code offset, and flags saying whether the frame has been filled
 * in and whether a merge altered it. Types are ints packed as in VerifierTypes. Every accessor
 * calls the private dispatch method with an integer key, and dispatch picks a case by reducing
 * that key modulo a divisor computed at runtime. The merge path fills an empty frame by copying.
 * Once the frame is filled, merge joins incoming state slot by slot through mergeSlots, which
 * calls VerifierTypes.mergeTypes for each pair of slots.
 */
package sdk.pendo.io.bytes2;

import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DispatchSeed;
import app.flow.MaskSeed;
import app.flow.RandomSource2;

public final class StackFrame {
    /**
     * Declared local-variable limit, kept as given and never checked against the length of locals.
     */
    public int maxLocals;
    /**
     * Type of each local slot, indexed by slot number. A long or double takes two consecutive
     * slots.
     */
    public int locals[];
    /**
     * Operand stack types, bottom first. It starts empty and is replaced by a copy of the incoming
     * stack when the frame is first filled.
     */
    public int stack[];
    /**
     * Declared operand stack limit, stored but not enforced by the code here.
     */
    public int maxStack;
    /**
     * Flag the caller sets through setChanged. The merge case computes its own local result and
     * does not write this field.
     */
    public boolean changed;
    /**
     * Bytecode offset this frame belongs to, returned unchanged.
     */
    public int codeOffset;
    /**
     * False until the first merge copies state in. After that, merges join types instead of
     * overwriting them.
     */
    public boolean initialized;

    /**
     * The locals array is copied, so later changes to the caller's array do not reach this frame.
     * Passing a null locals array throws NullPointerException.
     */
    public StackFrame(int maxLocals, int maxStack, int codeOffset, int[] locals) {
        this.maxLocals = maxLocals;
        this.maxStack = maxStack;
        this.codeOffset = codeOffset;

        this.locals = new int[locals.length];
        System.arraycopy(locals, 0, this.locals, 0, locals.length);
        // An empty stack rather than null, so length checks in the merge case work before the
        // first fill.
        this.stack = new int[0];
        this.initialized = false;
        this.changed = false;
    }

    /**
     * Each wrapper passes a fixed key and casts the result. If the reduced key matches no case,
     * dispatch returns null, and unboxing that null to int or boolean throws NullPointerException.
     */
    public int getMaxLocals() {
        return (Integer) dispatch(7952);
    }

    public int[] getLocals() {
        return (int[]) dispatch(158966);
    }

    public int[] getStack() {
        return (int[]) dispatch(3981);
    }

    public int getMaxStack() {
        return (Integer) dispatch(83462);
    }

    public boolean isChanged() {
        return (Boolean) dispatch(95386);
    }

    public void setChanged(boolean changed) {
        dispatch(186780, changed);
    }

    public int[] getTrimmedStack() {
        return (int[]) dispatch(242423);
    }

    public int getCodeOffset() {
        return (Integer) dispatch(87429);
    }

    public boolean isInitialized() {
        return (Boolean) dispatch(226529);
    }

    public void setInitialized(boolean b) {
        dispatch(274211, b);
    }

    /**
     * Only the first locals_len entries of incomingLocals and the first ss_len entries of
     * incomingStack are used.
     */
    public boolean merge(int[] incomingLocals, int locals_len,
            int[] incomingStack, int ss_len, ConstantPool pool) {
        return (Boolean) dispatch(35769, incomingLocals, locals_len, incomingStack, ss_len, pool);
    }

    public static boolean mergeSlots(int[] target, int[] source,
            int len, ConstantPool pool) {
        return (Boolean) dispatchStatic(254349, target, source, len, pool);
    }

    @Override
    public String toString() {
        return (String) dispatch(43465);
    }

    /**
     * Passes any key and arguments straight to dispatch, so the caller must supply the argument
     * types that the chosen case casts to.
     */
    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    // Method keys are reduced modulo a value computed at runtime.
    public static Object dispatchStatic(int method, Object... args) {
        // Both dispatch methods reduce the key with the same divisor. A key whose remainder has no
        // case returns null.
        switch (method % (0x3a11b7a ^ DispatchSeed.get())) {
            case 13: {
                // Joins target with source in place over the first len slots and reports whether
                // any slot changed. Both arrays need at least len entries, or the loop throws
                // ArrayIndexOutOfBoundsException.
                int[] target = (int[]) args[0];
                int[] source = (int[]) args[1];
                int len = (Integer) args[2];
                ConstantPool pool = (ConstantPool) args[3];

                boolean changed = false;
                for (int i = 0; i < len; i++) {
                    int before = target[i];
                    target[i] = VerifierTypes.mergeTypes(target[i], source[i], pool);
                    // The result is computed by comparing each slot before and after the merge, so
                    // a merge that returns the same type counts as no change.
                    if (before != target[i]) {
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return null;
        }
    }

    private Object dispatch(int method, Object... args) {
        Object result = null;
        switch (method % (0x3a11b7a ^ DispatchSeed.get())) {
            case 1: {
                result = codeOffset;
                break;
            }
            case 2: {
                changed = (Boolean) args[0];
                break;
            }
            // Merge case. The local changed shadows the field, so the field keeps its value and
            // only the returned Boolean reports the outcome.
            case 3: {
                int[] l = (int[]) args[0];
                int l_len = (Integer) args[1];
                int[] s = (int[]) args[2];
                int s_len = (Integer) args[3];
                ConstantPool pool = (ConstantPool) args[4];

                boolean changed = true;

                // The first fill copies into the existing locals array, which needs l_len no
                // greater than its length. The stack is replaced by a fresh array of s_len
                // entries. The call returns true because the frame went from empty to filled.
                if (!initialized) {
                    System.arraycopy(l, 0, this.locals, 0, l_len);
                    this.stack = new int[s_len];
                    System.arraycopy(s, 0, this.stack, 0, s_len);
                    initialized = true;
                } else {
                    // After the first fill, both sizes must match exactly. Any difference throws
                    // IllegalArgumentException before any slot is touched.
                    if (locals.length != l_len || stack.length != s_len) {
                        short key = (short) (MaskSeed.get() ^ 0x132);
                        int seed = MaskSeed.get();
                        short offset = (short) (seed ^ 0x78b1);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            decoded[length] = charClass.encode(value - (key + length) + offset);
                            length++;
                        }
                        throw new IllegalArgumentException(new String(decoded, 0, length));
                    }
                    // Both mergeSlots calls run before the results are combined, so the stack is
                    // merged even when the locals already changed. For example, merging locals
                    // [INTEGER, NULL] with [INTEGER, an object type] widens slot 1 to the object
                    // type and returns true.
                    boolean locals_changed = mergeSlots(locals, l, l_len, pool);
                    boolean stack_changed = mergeSlots(stack, s, s_len, pool);

                    if (locals_changed || stack_changed) {
                        changed = true;
                    } else {
                        changed = false;
                    }
                }
                result = changed;
                break;
            }
            case 4: {
                result = maxLocals;
                break;
            }
            case 5: {
                initialized = (Boolean) args[0];
                break;
            }
            case 6: {
                // Returns a copy, so callers cannot change the frame's locals through the result.
                int[] copy = new int[locals.length];
                System.arraycopy(locals, 0, copy, 0, locals.length);
                result = copy;
                break;
            }
            case 7: {
                // The stack is returned as a copy for the same reason.
                int[] copy = new int[stack.length];
                System.arraycopy(stack, 0, copy, 0, stack.length);
                result = copy;
                break;
            }
            case 8: {
                result = maxStack;
                break;
            }
            case 9: {
                // Drop trailing top slots unless they are the second half of a wide value.
                int last = this.locals.length - 1;
                // The loop runs down from the last slot. With an empty locals array, last ends at
                // -1 and the result is an empty array.
                for (; last >= 0; last--) {
                    if (this.locals[last] != VerifierTypes.T_TOP
                            || (last > 0 && VerifierTypes.isWideKind(this.locals[last - 1]))) {
                        break;
                    }
                }

                // Compacts the kept locals so each long or double takes one entry. Example: locals
                // [LONG, TOP, INTEGER, TOP, TOP] keep three slots. One of them is wide, so count
                // is 2 and the result is [LONG, INTEGER].
                int size = last + 1;
                int count = size;
                for (int i = 0; i < size; i++) {
                    if (VerifierTypes.isWideKind(this.locals[i])) {
                        count--;
                    }
                }

                int[] objects = new int[count];
                result = objects;
                // The index j skips the slot after each wide entry, so the TOP half of a long or
                // double is not copied.
                for (int i = 0, j = 0; i < count; i++) {
                    objects[i] = this.locals[j];
                    if (VerifierTypes.isWideKind(this.locals[j])) {
                        j++;
                    }
                    j++;
                }
                break;
            }
            case 10: {
                result = changed;
                break;
            }
            case 11: {
                result = initialized;
                break;
            }
            // Builds its text by appending maxLocals to a decoded prefix.
            case 3725: {
                int seed = RandomSource2.initAndGetInt();
                result = ArrayIterable.decryptString("", (short) (seed ^ 0xffff90f7),
                        (short) (RandomSource2.initAndGetInt() ^ 0xffff9fea)) + maxLocals;
                break;
            }
            default:
                return null;
        }

        return result;
    }
}

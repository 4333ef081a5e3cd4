package app.flow;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence with no elements. Its iterator comes from an opcode dispatch, where one case returns
 * Kotlin's shared EmptyIterator. Two other cases check an Integer argument and return this same
 * instance. Unmatched opcodes return null.
 */
public final class EmptySequence implements Sequence, Dispatchable {

    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        return (Iterator) dispatchHelper(308095);
    }

    private Object dispatchHelper(int plainOpcode, Object... args) {
        int opcode = plainOpcode % (SeedState.getSeed() ^ 0x3A11B7A);
        switch (opcode) {
            case 3931:
                ((Integer) args[0]).intValue();
                return INSTANCE;
            case 3948:
                ((Integer) args[0]).intValue();
                return INSTANCE;
            case 2097:
                return kotlin.collections.EmptyIterator.INSTANCE;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchHelper(op, args);
    }
}

/*
 * Encodes verifier types as ints: the low byte holds one of the T_ kinds, and the bits above it
 * hold a payload. The payload is a constant-pool index for T_OBJECT and a code offset for
 * T_UNINIT. Helpers build and split these values, map descriptors and class names to types, and
 * produce readable names. mergeTypes joins two types by fixed rules. When both are object types,
 * it loads the named classes with Class.forName and compares them through reflection. Every public
 * method passes a fixed key to dispatchStatic, which picks a case the same way StackFrame does.
 */
package sdk.pendo.io.bytes2;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider;
import app.flow.DispatchSeed;
import app.flow.DualKeyDecoder;
import app.flow.KeyTable;
import app.flow.MaskSeed;
import app.flow.MaskedDecoder;
import app.flow.MessageDecoder;
import app.flow.OffsetDecoder;
import app.flow.PairKeyDecoder;
import app.flow.RandomSource2;
import app.flow.SecondarySeed;
import app.flow.SeedSourceFive;
import app.flow.ShortKeyDecoder;
import app.flow.SingleKeyDecoder;
import app.flow.TwoShortDecoder;

public final class VerifierTypes {
    /**
     * Kind codes stored in the low byte. T_TOP marks a slot with no usable value, including the
     * second half of a long or double.
     */
    static final int T_TOP = 0;
    static final int T_INTEGER = 1;
    static final int T_FLOAT = 2;
    static final int T_DOUBLE = 3;
    static final int T_LONG = 4;
    static final int T_NULL = 5;
    /**
     * T_UNINIT_THIS and T_UNINIT stand for objects that are not yet constructed. T_UNINIT carries
     * a code offset as its payload.
     */
    static final int T_UNINIT_THIS = 6;
    static final int T_OBJECT = 7;
    static final int T_UNINIT = 8;

    // A type keeps its kind in the low byte and its payload in the bits above it.
    public static final int toInternalType(int cpIndex) {
        return (Integer) dispatchStatic(182805, cpIndex);
    }

    // ---------- Type kinds (low byte) ----------
    public static final int kindOf(int t) {
        return (Integer) dispatchStatic(286138, t);
    }

    // ---------- Payload (for T_OBJECT = cp index) ----------
    public static final int payload(int t) {
        return (Integer) dispatchStatic(51671, t);
    }

    /**
     * Returns the joined type or throws IllegalArgumentException when the two types cannot be
     * joined. StackFrame relies on an unchanged result to detect that a frame has settled.
     */
    public static int mergeTypes(int t1, int t2, ConstantPool pool) {
        return (Integer) dispatchStatic(361636, t1, t2, pool);
    }

    public static final int lookupType(String c, ConstantPool pool) {
        return (Integer) dispatchStatic(345741, c, pool);
    }

    public static Class<?> loadClass(String name) {
        return (Class<?>) dispatchStatic(266262, name);
    }

    /**
     * Compares the argument itself with T_DOUBLE and T_LONG, not its low byte, so it holds only
     * for the unpacked wide kinds.
     */
    public static boolean isWideKind(int t) {
        return (Boolean) dispatchStatic(365619, t);
    }

    public static final String typeName(int type, ConstantPool pool) {
        return (String) dispatchStatic(154991, type, pool);
    }

    public static final int slotSize(int type) {
        return (Integer) dispatchStatic(174862, type);
    }

    public static final int slotSize(String desc, ConstantPool pool) {
        return (Integer) dispatchStatic(75513, desc, pool);
    }

    public static String describeType(int t, ConstantPool pool) {
        return (String) dispatchStatic(91410, t, pool);
    }

    // Method keys are reduced modulo a value computed at runtime.
    public static Object dispatchStatic(int method, Object... args) {
        Object result;
        switch (method % (0x3a11b7a ^ DispatchSeed.get())) {
            case 1: {
                // Keeps 16 bits of the index. For example, index 12 gives (12 << 8) | 7 = 3079,
                // while index 0x10005 keeps only 5.
                int cpIndex = (Integer) args[0];
                result = (cpIndex & 0xFFFF) << 8 | T_OBJECT;
                break;
            }
            case 2: {
                int t1 = (Integer) args[0];
                int t2 = (Integer) args[1];
                ConstantPool pool = (ConstantPool) args[2];
                // The rules are tried in order, and the first one that applies decides the result.
                int k1 = kindOf(t1);
                int k2 = kindOf(t2);

                boolean o1 = k1 == T_OBJECT;
                boolean o2 = k2 == T_OBJECT;

                merged:
                {
                    // Equal values, or an object type met by T_NULL, keep t1 as it is.
                    if (t1 == t2 || (o1 && t2 == T_NULL)) {
                        break merged;
                    }

                    // TOP with anything gives TOP, so a slot that disagrees with an earlier path
                    // becomes unusable.
                    if (k1 == T_TOP || k2 == T_TOP) {
                        t1 = T_TOP;
                        break merged;
                    }

                    // NULL met by an object type takes the object type, mirroring the earlier
                    // rule.
                    if (t1 == T_NULL && o2) {
                        t1 = t2;
                        break merged;
                    }

                    conflict:
                    if (o1 && o2) {
                        String n1 = typeName(t1, pool);
                        String n2 = typeName(t2, pool);
                        // A name equal to pool entry 2 is replaced by pool entry 4 before the
                        // class is loaded.
                        String OBJ = (String) pool.get(2);

                        String NULL = (String) pool.get(4);

                        String cmp1 = n1.equals(OBJ) ? NULL : n1;
                        String cmp2 = n2.equals(OBJ) ? NULL : n2;

                        Class<?> c1 = loadClass(cmp1);

                        Class<?> c2 = loadClass(cmp2);
                        // If one class is assignable from the other, the more general one wins.
                        // The first check keeps t1.
                        if (c1.isAssignableFrom(c2)) {
                            break merged;
                        }
                        if (c2.isAssignableFrom(c1)) {
                            t1 = t2;
                            break merged;
                        }
                        String common;
                        // When either class is an interface, the result is a fixed decoded name
                        // instead of a superclass walk.
                        if (c2.isInterface() || c1.isInterface()) {
                            common = SingleKeyDecoder.decode("", (short) (DispatchSeed.get() ^ 0x5533));
                        } else {
                            // Walk up from the second class to the first common superclass.
                            Class<?> p = c2;
                            // Stops at the first superclass of c2 that c1 can be assigned to. For
                            // ArrayList and LinkedList the walk passes AbstractSequentialList and
                            // stops at AbstractList. If the chain runs out, control leaves the
                            // conflict block and throws.
                            do {
                                p = p.getSuperclass();
                                if (p == null) {
                                    break conflict;
                                }
                            } while (!p.isAssignableFrom(c1));
                            common = TypeNames.internalName(p.getName());
                        }
                        // The shared type is turned back into an object type through the constant
                        // pool by name.
                        t1 = lookupType(common, pool);
                        break merged;
                    }

                    // This point is reached for any other mix of kinds, such as INTEGER with FLOAT
                    // or an object type with T_UNINIT. The exception message names both types
                    // through describeType.
                    StringBuilder builder = new StringBuilder();
                    int seed = ConstantProvider.get();
                    int seed1 = ConstantProvider.get();
                    builder.append(PairKeyDecoder.decode("", (short) (seed ^ 0x3761), (short) (seed1 ^ 0x6cd2)))
                            .append(describeType(t1, pool));
                    short key = (short) (MaskSeed.get() ^ 0x2dd7);
                    int[] decoded = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec charClass = CharCodec.of(codePoint);
                        int value = charClass.decode(codePoint);
                        decoded[length] = charClass.encode(value - (key + key + key + length));
                        length++;
                    }
                    builder.append(new String(decoded, 0, length)).append(describeType(t2, pool));
                    throw new IllegalArgumentException(builder.toString());
                }
                result = t1;
                break;
            }
            case 3: {
                String className = (String) args[0];
                // The pool's index for the name becomes the payload of an object type, limited to
                // 16 bits as in the first case.
                result = toInternalType(((ConstantPool) args[1]).indexOf(className));
                break;
            }
            case 4: {
                String name = (String) args[0];
                try {
                    // Turns an internal name with slashes into a binary name with dots.
                    // Class.forName also initialises the class. A missing class is rethrown as an
                    // unchecked RuntimeException.
                    result = Class.forName(name.replace('/', '.'));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            case 5: {
                int type = (Integer) args[0];
                ConstantPool cp = (ConstantPool) args[1];
                // Only object types have a name in the pool, taken from the entry at their
                // payload. Every other kind throws IllegalArgumentException.
                if (kindOf(type) == T_OBJECT) {
                    result = (String) cp.get(payload(type));
                    break;
                }
                short key = (short) (ConstantProvider.get() ^ 0x428e);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec charClass = CharCodec.of(codePoint);
                    int value = charClass.decode(codePoint);
                    decoded[length] = charClass.encode((key ^ length) + value);
                    length++;
                }
                throw new IllegalArgumentException(new String(decoded, 0, length));
            }
            case 6: {
                int offset = (Integer) args[0];
                // Packs a code offset like a pool index. For example, offset 20 gives (20 << 8) |
                // 8 = 5128.
                result = (offset & 0xFFFF) << 8 | T_UNINIT;
                break;
            }
            case 7: {
                String desc = (String) args[0];
                ConstantPool pool = (ConstantPool) args[1];

                int type = T_INTEGER;
                if (desc.length() == 1) {
                    char c = desc.charAt(0);
                    switch (c) {
                        case 'B':
                        case 'Z':
                        case 'C':
                        case 'I':
                        case 'S':
                            type = T_INTEGER;
                            break;
                        case 'F':
                            type = T_FLOAT;
                            break;
                        case 'J':
                            type = T_LONG;
                            break;
                        case 'D':
                            type = T_DOUBLE;
                            break;
                        default: {
                            short key = (short) (MaskSeed.get() ^ 0x434d);
                            short offset = (short) (MaskSeed.get() ^ 0x69aa);
                            int[] decoded = new int["".length()];
                            CharReader reader = new CharReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                CharCodec charClass = CharCodec.of(codePoint);
                                int value = charClass.decode(codePoint);
                                decoded[length] = charClass.encode(key + length + value + offset);
                                length++;
                            }
                            throw new IllegalArgumentException(new String(decoded, 0, length));
                        }
                    }
                } else {
                    type = lookupType(desc, pool);
                }
                result = type;
                break;
            }
            case 8: {
                int type = (Integer) args[0];
                ConstantPool pool = (ConstantPool) args[1];
                // Gives a readable name for each kind. T_OBJECT and T_UNINIT are not listed as
                // cases and are handled in the default branch.
                int k = kindOf(type);
                switch (k) {
                    case T_TOP: {
                        short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffa073);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            decoded[length] = charClass.encode(charClass.decode(codePoint) - (length ^ key));
                            length++;
                        }
                        result = new String(decoded, 0, length);
                        break;
                    }
                    case T_INTEGER: {
                        short key = (short) (ConstantProvider.get() ^ 0x38fd);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            decoded[length] = charClass.encode(key + key + length + value);
                            length++;
                        }
                        result = new String(decoded, 0, length);
                        break;
                    }
                    case T_FLOAT:
                        result = ShortKeyDecoder.decode("", (short) (MaskSeed.get() ^ 0x50d4));
                        break;
                    case T_DOUBLE: {
                        short key = (short) (SeedSourceFive.get() ^ 0x426b);
                        int seed = SeedSourceFive.get();
                        result = MaskedDecoder.decode("", key, (short) (seed ^ 0x91b));
                        break;
                    }
                    case T_LONG: {
                        short key = (short) (MaskSeed.get() ^ 0xe3c);
                        int[] decoded = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec charClass = CharCodec.of(codePoint);
                            int value = charClass.decode(codePoint);
                            short[] table = KeyTable.values;
                            short tableValue = table[length % table.length];
                            decoded[length] = charClass.encode((tableValue ^ (key + key + length)) + value);
                            length++;
                        }
                        result = new String(decoded, 0, length);
                        break;
                    }
                    case T_NULL:
                        result = OffsetDecoder.decode("", (short) (MaskSeed.get() ^ 0xe07));
                        break;
                    case T_UNINIT_THIS: {
                        int seed = SecondarySeed.get();
                        result = DualKeyDecoder.decode("", (short) (seed ^ 0x2f0d),
                                (short) (SecondarySeed.get() ^ 0x4dc));
                        break;
                    }
                    default: {
                        // Object types use their pool name, uninitialised types get a decoded
                        // label, and any other kind throws IllegalArgumentException.
                        if (k == T_OBJECT) {
                            result = typeName(type, pool);
                            break;
                        }
                        if (k != T_UNINIT) {
                            int seed = SeedSourceFive.get();
                            throw new IllegalArgumentException(MessageDecoder.decode("", (short) (seed ^ 0x2b99)));
                        }
                        short key = (short) (RandomSource2.initAndGetInt() ^ 0xffff8a81);
                        int seed = RandomSource2.initAndGetInt();
                        result = TwoShortDecoder.decode("", key, (short) (seed ^ 0xffffa0e5));
                        break;
                    }
                }
                break;
            }
            case 9: {
                int t = (Integer) args[0];
                // The unsigned shift drops the kind byte, so 3079 gives payload 12.
                result = t >>> 8;
                break;
            }
            case 10: {
                int i = (Integer) args[0];
                // Keeps only the low byte, so 3079 gives kind 7, which is T_OBJECT.
                result = i & 0xFF;
                break;
            }
            case 11: {
                int k = (Integer) args[0];
                // Only the kinds T_DOUBLE and T_LONG count as wide, and they are the types that
                // fill two slots.
                result = k == T_DOUBLE || k == T_LONG;
                break;
            }
            default:
                // Keys with no matching case return null, which the public wrappers then unbox or
                // cast.
                return null;
        }
        return result;
    }
}

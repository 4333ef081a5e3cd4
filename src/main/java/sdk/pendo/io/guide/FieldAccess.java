/*
 * Reads an object's field by name through reflection, searching the declared fields of its class
 * and of each superclass below Object. Every public method forwards an integer code and its
 * arguments to dispatch, which picks a branch from the code's remainder modulo a value derived
 * from SeedState.getSeed(). One branch reads a field after a lookup and lets reflection exceptions
 * reach the caller. Another wraps a field read, logs any exception and returns null. The lookup
 * branch throws NoSuchFieldException when no field matches, or logs and returns null when the name
 * or class is null.
 */
package sdk.pendo.io.guide;

import java.lang.reflect.Field;

import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ClassNameEnumerator;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import sdk.pendo.io.logging.PendoLogger;

public final class FieldAccess {
    public static Object getFieldValue(String str, Object obj) throws IllegalAccessException, NoSuchFieldException {
        return dispatch(51663, str, obj);
    }

    public static Field findField(String str, Class<?> cls) throws IllegalAccessException, NoSuchFieldException {
        return (Field) dispatch(31794, str, cls);
    }

    public static Object getFieldValueSafely(String str, Object obj) throws IllegalAccessException, NoSuchFieldException {
        return dispatch(91405, str, obj);
    }

    /**
     * Java's % keeps the sign of i, so a negative remainder, like any remainder other than 1, 2 or
     * 3, falls to default and yields null; because the divisor comes from SeedState.getSeed(),
     * which branch a public code reaches depends on that seed.
     */
    public static Object dispatch(int i, Object... objArr) throws IllegalAccessException, NoSuchFieldException {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 1: {
                // Reads the field value, logging and returning null on failure
                String str = (String) objArr[0];
                Object obj = objArr[1];
                try {
                    // getFieldValueSafely goes back through dispatch with its own code; any
                    // Exception from that path, checked or unchecked, is caught below, so this
                    // branch does not throw one.
                    return getFieldValueSafely(str, obj);
                } catch (Exception e) {
                    String message = e.getMessage();
                    Object[] objArr2 = new Object[1];
                    StringBuilder sb = new StringBuilder();
                    short key = (short) (ConstantProvider485.getConstant() ^ 0x63de);
                    int seed = ConstantProvider485.getConstant();
                    // Since (~a & b) | (~b & a) equals a ^ b, mask is the constant XOR 0x1049.
                    short mask = (short) (~4169 & seed | ~seed & 0x1049);
                    String str2 = "";
                    int[] iArr = new int[str2.length()];
                    CharReader charReader = new CharReader(str2);
                    int i2 = 0;
                    // Decode the obfuscated string
                    while (charReader.hasNext()) {
                        int codePoint = charReader.nextChar();
                        CharCodec forCode = CharCodec.forCode(codePoint);
                        int value = forCode.encodedLength(codePoint);
                        int sum = key;
                        int carry = i2;
                        // Adds i2 to key without +: XOR gives the sum without carries and AND
                        // shifted left gives the carries, repeated until none remain; for key 3
                        // and i2 5 the pairs run (6,2), (4,4), (0,8), (8,0), leaving 8.
                        while (carry != 0) {
                            int xor = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = xor;
                        }
                        int shifted = sum + value;
                        // (a & b) + (a | b) equals a + b, so the value handed to mapChar is
                        // shifted plus mask.
                        iArr[i2] = forCode.mapChar((shifted & mask) + (shifted | mask));
                        i2++;
                    }
                    // A null name is appended as empty text, because StringBuilder.append would
                    // otherwise write the word null.
                    objArr2[0] = sb.append(new String(iArr, 0, i2)).append(str == null ? "" : str).toString();
                    // The exception, its message and the built text go to the logger, and the
                    // caller gets null in place of a field value.
                    PendoLogger.e(e, message, objArr2);
                    return null;
                }
            }
            case 2: {
                // Looks up a declared field by name through the class hierarchy
                String str = (String) objArr[0];
                Class cls = (Class) objArr[1];
                if (str != null && cls != null) {
                    // Walks from the given class up its superclasses and stops before Object, so
                    // fields declared on Object are never matched; the first match wins, so a
                    // subclass field hides one of the same name higher up, and getDeclaredFields
                    // includes private fields, unlike getFields.
                    for (Class superclass = cls; superclass != Object.class; superclass = superclass.getSuperclass()) {
                        for (Field field : superclass.getDeclaredFields()) {
                            if (str.equals(field.getName())) {
                                return field;
                            }
                        }
                    }
                    // Reached only when no class in the chain declares the name; the exception
                    // text joins decoded text, the name, more decoded text and the class.
                    StringBuilder sb = new StringBuilder();
                    short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffa3bf);
                    int seed = RandomSource2.initAndGetInt();
                    short step = (short) (~-13817 & seed | ~seed & ~0x35f8);
                    String str2 = "";
                    int[] iArr = new int[str2.length()];
                    CharReader charReader = new CharReader(str2);
                    int i2 = 0;
                    // Decode the obfuscated string
                    while (charReader.hasNext()) {
                        int codePoint = charReader.nextChar();
                        CharCodec forCode = CharCodec.forCode(codePoint);
                        int value = forCode.encodedLength(codePoint);
                        int offset = i2 * step;
                        // (a | b) & (~a | ~b) is a ^ b, so each code point is lowered by offset
                        // XOR key.
                        iArr[i2] = forCode.mapChar(value - ((offset | key) & (~offset | ~key)));
                        i2++;
                    }
                    String message = sb.append(new String(iArr, 0, i2)).append(str)
                            .append(ClassNameEnumerator.rotateString("",
                            (short) (ConstantSource.getConstant() ^ 0xffffe4d0))).append(cls).toString();
                    throw new NoSuchFieldException(message);
                }
                // A null name or class is not treated as an error here: the branch logs decoded
                // text and returns null instead of a Field, and key is the seed XOR 0x690a.
                int seed = MersenneTwister.nextInt();
                short key = (short) ((seed | 0x690a) & (~seed | ~26890));
                String str3 = "";
                int[] iArr3 = new int[str3.length()];
                CharReader charReader = new CharReader(str3);
                int i3 = 0;
                // Decode the obfuscated string
                while (charReader.hasNext()) {
                    int codePoint = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(codePoint);
                    int value = forCode.encodedLength(codePoint);
                    short[] table = CollectionOps.table;
                    short tableKey = table[i3 % table.length];
                    int sum = key;
                    // Starting the carry loop with key in both slots doubles key.
                    int carry = key;
                    while (carry != 0) {
                        int xor = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = xor;
                    }
                    int offset = sum + i3;
                    // Same XOR identity: mask is tableKey ^ offset, and the next line adds it to
                    // value through (a & b) + (a | b).
                    int mask = (tableKey | offset) & (~tableKey | ~offset);
                    iArr3[i3] = forCode.mapChar((mask & value) + (mask | value));
                    // Adds one to i3 through the same carry loop.
                    int increment = 1;
                    while (increment != 0) {
                        int xor = i3 ^ increment;
                        increment = (i3 & increment) << 1;
                        i3 = xor;
                    }
                }
                PendoLogger.e(new String(iArr3, 0, i3), new Object[0]);
                return null;
            }
            case 3: {
                // Reads the field value reflectively
                String str4 = (String) objArr[0];
                Object obj5 = objArr[1];
                // A null target returns null before any lookup, since there is no runtime class to
                // search.
                if (obj5 == null) {
                    return null;
                }
                // Uses the runtime class, so fields of the actual subclass are found, not only
                // those of a declared type.
                Field findField = findField(str4, obj5.getClass());
                // setAccessible(true) lets private and protected fields be read; a failed lookup
                // or access is passed on to the caller.
                findField.setAccessible(true);
                return findField.get(obj5);
            }
            default:
                return null;
        }
    }
}

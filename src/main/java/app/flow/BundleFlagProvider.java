/*
 * Builds a Bundle holding one boolean under a key decoded at run time. When
 * FilterCollector.isEnabled reports true, the value is true outright. Otherwise it reads a static
 * field by reflection, with the class and field names decoded from keys drawn from ConstantsE and
 * KeySourceC. It stores true only if that field holds Boolean true. A failed class or field lookup
 * leaves the value false instead of throwing.
 */
package app.flow;

import android.os.Bundle;

import java.lang.reflect.Field;

public class BundleFlagProvider implements Payload {
    @Override
    public Bundle toBundle() {
        boolean enabled = FilterCollector.isEnabled();
        Bundle bundle = new Bundle();
        boolean flag;
        if (!enabled) {
            int seedE = ConstantsE.nextInt();
            int mask = ~-2043760994 & 0x3e568974 | ~1045858676 & 0x862eae9e;
            // (a | b) & (~a | ~b) equals a ^ b, so this is seedE XOR mask; the same identity and
            // its other form ~a & b | ~b & a build every key below.
            int classKey1 = (seedE | mask) & (~seedE | ~mask);
            int mask2 = ~162777246 & 0x33d05ea3 | ~869293731 & 0x9b3c89e;
            int classKey2 = ~979618116 & mask2 | ~mask2 & 0x3a63c944;
            int key1 = KeySourceC.getKey();
            int key2 = KeySourceC.getKey();
            String className = ArgumentChecker.decodeString("", (short) (~classKey1 & key1 | ~key1 & classKey1),
                    (short) ((key2 | classKey2) & (~key2 | ~classKey2)));
            int fieldMask = ConstantsE.nextInt() ^ 0xb87824b0;
            int key3 = KeySourceC.getKey();
            short fieldKey = (short) (~fieldMask & key3 | ~key3 & fieldMask);
            // decodes the field name, shifting each code point by key plus position
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int shift = fieldKey;
                int carry = length;
                // Adds the position to the key without +, repeating XOR for the sum bits and
                // shifted AND for the carries; for 5 + 3 the pairs go 6/2, 4/4, 0/8, ending at 8.
                while (carry != 0) {
                    int sum = shift ^ carry;
                    carry = (shift & carry) << 1;
                    shift = sum;
                }
                codes[length] = codec.encode(decoded - shift);
                // (x & 1) + (x | 1) equals x + 1, because x & y plus x | y is x + y; for length 4
                // it gives 0 + 5 = 5.
                length = (length & 1) + (length | 1);
            }
            String fieldName = new String(codes, 0, length);
            Object value = null;
            try {
                Class<?> target = Class.forName(className);
                Field field;
                if (0 != 0) {
                    field = target.getField(fieldName);
                } else {
                    // getDeclaredField is the branch taken, which finds non-public fields declared
                    // on that class but not inherited ones.
                    field = target.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                // setAccessible permits reading a private field; get(null) needs a static field,
                // otherwise it throws and the catch leaves value null.
                value = field.get(null);
            } catch (Throwable e) {}
            // The cast is outside the try, so a field holding a non-Boolean object throws
            // ClassCastException out of toBundle instead of giving false.
            if (value == null || !(Boolean) value) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        int keyMask1 = ~1282259596 & 0x4c6dbee5 | ~1282260709 & 0x4c6dba8c;
        int keyMask2 = ~1497343731 & 0x593f8cbe | ~1497337022 & 0x593fa6f3;
        int key4 = KeySourceC.getKey();
        int key5 = KeySourceC.getKey();
        // Both branches meet here, so the single putBoolean writes whichever flag was chosen under
        // the same decoded key.
        bundle.putBoolean(ArgNamer.decodeText("", (short) ((key4 | keyMask1) & (~key4 | ~keyMask1)),
                (short) (~keyMask2 & key5 | ~key5 & keyMask2)), flag);
        return bundle;
    }
}

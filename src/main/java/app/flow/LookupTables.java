/*
 * Holds two TreeMaps from DigestKey to long values and a byte array, all built during class
 * initialization. Static fields initialize in textual order, so both tables and keyBytes exist
 * before the static block runs, and seed keeps its default of 0 here. The static block then finds
 * a class and a field by names produced at runtime and sets that static field to 0 through
 * reflection.
 */
package app.flow;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

public class LookupTables {
    public static Map<DigestKey, Long> lookupTable = createLookupTable();
    public static Map<DigestKey, Long> secondaryTable = createSecondaryTable();
    public static byte[] keyBytes = createKeyBytes();
    public static long seed;

    // Resets a static field of a class whose name is decoded at runtime.
    static {
        int classKey = ConstantsG.getConstant() ^ 0xb33b496f;
        int classSeed = KeySourceC.getConstant();
        String className = ArrayArgumentChecker.decode("", (short) ((classSeed | classKey) & (~classSeed | ~classKey)));
        int fieldSeed = ConstantsE.nextInt();
        int fieldKey = ~-1200065698 & fieldSeed | ~fieldSeed & 0xb878735e;
        int offsetSeed = ConstantsB.getConstant();
        int offsetKey = 0x5245f6d2 ^ 0x7384db61;
        int mixSeed = ConstantsF.getConstant();
        String fieldName = ArrayDecryptor.decodeString("", (short) (~fieldKey & mixSeed | ~mixSeed & fieldKey),
                (short) (ConstantsF.getConstant() ^ (~offsetKey & offsetSeed | ~offsetSeed & offsetKey)));
        // Field.set unboxes the Long for a primitive long field. An incompatible field type
        // throws, and the catch below absorbs that.
        Long resetValue = 0L;
        try {
            Class<?> cls = Class.forName(className);
            Field field;
            // This condition is always false, so only getDeclaredField is used. It finds the field
            // whatever its access modifier, but only if that class itself declares it.
            if (0 != 0) {
                field = cls.getField(fieldName);
            } else {
                field = cls.getDeclaredField(fieldName);
            }
            // setAccessible is needed before set because getDeclaredField can return a private
            // field.
            field.setAccessible(true);
            field.set(null, resetValue);
        } catch (Throwable th) {
        }
    }

    /**
     * A TreeMap without a comparator orders keys by DigestKey's natural ordering, so a put whose
     * key compares equal to an existing key replaces that value.
     */
    public static TreeMap createLookupTable() {
        TreeMap table = new TreeMap();
        populateLookup(table);
        return table;
    }

    private static void populateLookup(TreeMap map) {
        map.put(new DigestKey(new byte[]{}), 166088266570666086L);
        map.put(new DigestKey(new byte[]{}), 6477061003160003754L);
        map.put(new DigestKey(new byte[]{}), 5975292635415085310L);
        map.put(new DigestKey(new byte[]{}), 5777232108299540990L);
        map.put(new DigestKey(new byte[]{}), 7480641250963526549L);
        map.put(new DigestKey(new byte[]{}), 3528989639408450913L);
    }

    public static byte[] createKeyBytes() {
        return new byte[]{};
    }

    public static TreeMap createSecondaryTable() {
        TreeMap treeMap = new TreeMap();
        populateSecondary(treeMap);
        return treeMap;
    }

    private static void populateSecondary(TreeMap treeMap) {
        treeMap.put(new DigestKey(new byte[]{}), 3666731812L);
        treeMap.put(new DigestKey(new byte[]{}), 2323758816L);
        treeMap.put(new DigestKey(new byte[]{}), 3230576943L);
        treeMap.put(new DigestKey(new byte[]{}), 4100809565L);
        treeMap.put(new DigestKey(new byte[]{}), 4109379035L);
        treeMap.put(new DigestKey(new byte[]{}), 3233772503L);
    }
}

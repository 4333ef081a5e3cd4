/*
 * Resolves an integer once, at class load, by reflection: a class name and then a field name are
 * built from key values, the class is loaded, and its public static field is read with no
 * instance. An Integer result is kept in sdkInt; a missing class or field, a failed read or a
 * non-Integer value all leave it null.
 */
package app.flow;

public final class ApiLevelHolder {
   public static final ApiLevelHolder INSTANCE = new ApiLevelHolder();
   public static final Integer sdkInt;

   static {
      Integer fallback = null;
      int classKey = KeySourceC.sharedValue();
      String className = ShortKeyDecoder.decode("", (short) (~361 & classKey | ~classKey & 0x169));
      Integer value;
      found: {
         missing: {
            Class<?> holder;
            try {
               holder = Class.forName(className);
            } catch (Throwable e) {
               break missing;
            }
            int fieldKey = KeySourceC.sharedValue();
            int fieldOffsetKey = KeySourceC.sharedValue();
            String fieldName = PairKeyDecoder.decode("", (short) ((fieldKey | 0x4c82) & (~fieldKey | ~19586)),
                  (short) (~23144 & fieldOffsetKey | ~fieldOffsetKey & 0x5a68));
            try {
               Object field = holder.getField(fieldName).get(null);
               if (field instanceof Integer) {
                  value = (Integer) field;
                  break found;
               }
            } catch (Throwable e) {
               // A missing or unreadable field leaves the value unset.
            }
         }
         value = null;
      }
      // Only a positive value survives; zero or a negative value yields the null fallback.
      sdkInt = value != null && (value.intValue() > 0 ? 1 : 0) != 0 ? value : fallback;
   }
}

/*
 * A CharCodec whose mapChar reduces a value with floorMod by a computed modulus and then adds
 * 2048. accepts checks a value against two bounds derived from key sources, and encodedLength
 * subtracts 2048 using bit operations.
 */
package app.flow;

// Shifts values down by 2048 and maps them back into the range [2048, 65536)
public final class Utf16CodeUnitEncoder extends CharCodec {
   public static final int MIN_SURROGATE_UNIT = 2048;
   public static final int MAX_SURROGATE_UNIT = 63488;
   public static final int SUPPLEMENTARY_BASE = 65536;

   /**
    * Unlike %, the result is in [0, modulus) for a positive modulus. For example, floorMod(-5, 3):
    * -5 % 3 is -2, and adding 3 gives 1.
    */
   public static int floorMod(int value, int modulus) {
      int remainder = value % modulus;
      return remainder < 0 ? remainder + modulus : remainder;
   }

   @Override
   public boolean accepts(int value) {
      int lowKey = RangeKey.getValue();
      if (value < (~-1020987523 & lowKey | ~lowKey & 0xc324f77d)) {
         return false;
      }
      int highKey = ConstantsA.getModulus();
      return value < (~60822780 & highKey | ~highKey & 0x3a014fc);
   }

   @Override
   public int mapChar(int value) {
      int part = ~1365638680 & 0x40bff5d9 | ~1086322137 & 0x5165fe18;
      // Because floorMod is never negative for a positive modulus, adding 2048 keeps every result
      // at or above 2048.
      return floorMod(value, ~299561921 & part | ~part & 0x11daf3c1) + 2048;
   }

   @Override
   public int flags() {
      return 0x4e00b47 ^ 0x3f6a7438 ^ 0x3b8a877f;
   }

   @Override
   public int encodedLength(int value) {
      // The first term keeps the bits above the low 11, and the second is the low 11 bits minus
      // 2048, so the sum equals value minus 2048. For example, 5000 gives 4096 plus (904 minus
      // 2048), which is 2952.
      return (value & ~0x7ff) + (value | 0xfffff800);
   }
}

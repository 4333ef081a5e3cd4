/*
 * Applies and checks byte padding in which every pad byte holds the pad length. checkPadding
 * verifies the tail in plain code and returns the unpadded length. padReflect and unpadReflect
 * reach helpers by reflection, with class and method names built from key values at run time.
 * padReflect first calls a static int method with the block size and then pads; unpadReflect calls
 * a public byte[] method on this object and truncates to the int it returns. Any throwable from
 * either reflective path escapes unwrapped through sneakyThrow.
 */
package app.flow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingReflector implements PaddingSpi {
   public static final int MIN_SIZE = 2;
   public static final int MAX_SIZE = 255;

   @Override
   public int checkPadding(byte[] data) {
      byte padByte = data[data.length - 1];
      // Equals padByte & 255, so the signed last byte reads as 0 to 255: 0xFF gives 255, not -1.
      int padLength = -1 - (-1 - padByte | -1 - 255);
      for (int offset = 1; offset < padLength; offset = (offset & 1) + (offset | 1)) {
         // The loop adds -1 without subtraction, so last is data.length - 1 and each step checks
         // the byte offset places before the final one.
         int last = data.length;
         int carry = -1;
         while (carry != 0) {
            int partial = last ^ carry;
            carry = (last & carry) << 1;
            last = partial;
         }
         // Only the padLength bytes at the end are checked: for length 8 ending 03 03 03, offsets
         // 1 and 2 read data[6] and data[5], and 5 is returned. A zero final byte checks nothing
         // and returns the full length; a pad length above the array size ends in
         // IllegalArgumentException on a mismatch or ArrayIndexOutOfBoundsException once the index
         // drops below 0, and an empty array fails at once.
         if (data[last - offset] != padByte) {
            throw new IllegalArgumentException();
         }
      }
      return data.length - padLength;
   }

   @Override
   public byte[] padReflect(byte[] data, int length, int blockSize) throws ClassNotFoundException, IllegalAccessException,
         NoSuchMethodException {
      try {
         int classMask = (0x392f7a3 | 0x392df3d) & (~59963299 | ~59957053);
         int classKey = ReflectKey.sharedValue();
         Class<?> validator = Class.forName(SingleKeyDecoder.decode("", (short) (~classMask & classKey | ~classKey & classMask)));
         Class[] parameterTypes = {int.class};
         Object[] arguments = {blockSize};
         int nameMask = 0x5e7a077a ^ 0xa185b963;
         short shift = (short) (MethodKey.sharedValue() ^ (0x6f7953fe | 0x90869932) & (~1870222334 | ~-1870227150));
         int nameKey = MethodKey.sharedValue();
         short offset = (short) (~nameMask & nameKey | ~nameKey & nameMask);
         int[] codePoints = new int["".length()];
         CharReader reader = new CharReader("");
         int index = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec mapper = CharCodec.of(codePoint);
            // Subtracts shift plus the position, since (a & b) + (a | b) equals a + b; the loop
            // below then adds offset.
            int value = mapper.toValue(codePoint) - ((shift & index) + (shift | index));
            int carry = offset;
            while (carry != 0) {
               int partial = value ^ carry;
               carry = (value & carry) << 1;
               value = partial;
            }
            codePoints[index] = mapper.fromValue(value);
            index++;
         }
         Method declaredMethod = validator.getDeclaredMethod(new String(codePoints, 0, index), parameterTypes);
         try {
            // getDeclaredMethod finds only methods declared on that class, and setAccessible lets
            // one be called even if it is not public.
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null, arguments);
         } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the caller sees the method's own exception.
            throw e.getCause();
         }
         // For positive blockSize, padLength runs 1 to blockSize and is never 0: length 13 with
         // block 8 gives 3 and size 16, while length 16 gives a whole extra block of 8 and size
         // 24.
         int padLength = blockSize - length % blockSize;
         int newSize = length;
         int carry = padLength;
         while (carry != 0) {
            int partial = newSize ^ carry;
            carry = (newSize & carry) << 1;
            newSize = partial;
         }
         // copyOf truncates a longer array or zero-extends a shorter one to exactly newSize; an
         // array already that size is padded in place and returned.
         if (data.length != newSize) {
            data = Arrays.copyOf(data, newSize);
         }
         // Bytes from length to the end take padLength, so any old contents past length are
         // overwritten.
         Arrays.fill(data, length, data.length, (byte) padLength);
         return data;
      } catch (Throwable thrown) {
         // Checked exceptions are rethrown as they are, passing through the narrower throws clause
         // unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public byte[] unpadReflect(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      try {
         int nameMask = 0x48eef9bb ^ 0x48eecddb;
         short shift = (short) (DispatchKey.sharedValue() ^ ((0x7ffa99b2 | 0x6eb13f13) & (~2147129778 | ~1857109779) ^ 0x114bdcc2));
         int key = DispatchKey.sharedValue();
         short offset = (short) (~nameMask & key | ~key & nameMask);
         int[] codePoints = new int["".length()];
         CharReader reader = new CharReader("");
         int index = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec mapper = CharCodec.of(codePoint);
            // Each character is shifted by shift plus its position, minus offset, before the class
            // name is loaded.
            codePoints[index] = mapper.fromValue(shift + index + mapper.toValue(codePoint) - offset);
            int step = 1;
            while (step != 0) {
               int next = index ^ step;
               step = (index & step) << 1;
               index = next;
            }
         }
         Class<?> target = Class.forName(new String(codePoints, 0, index));
         Class[] parameterTypes = {byte[].class};
         Object[] arguments = {data};
         short methodShift = (short) (ReflectKey.sharedValue() ^ (~982718350 & 0x3a933be2 | ~982727650 & 0x3a93178e));
         int[] nameCodePoints = new int["".length()];
         CharReader nameReader = new CharReader("");
         int nameIndex = 0;
         while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec mapper = CharCodec.of(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.values;
            // Each name character is reduced by a KeyTable entry, cycled by position, XORed with
            // methodShift plus the position; + binds tighter than ^.
            nameCodePoints[nameIndex] = mapper.fromValue(value - (table[nameIndex % table.length] ^ methodShift + nameIndex));
            nameIndex++;
         }
         Method method = target.getMethod(new String(nameCodePoints, 0, nameIndex), parameterTypes);
         Object size;
         try {
            method.setAccessible(true);
            // The method runs on this object with the whole array, and its Integer result becomes
            // the unpadded length.
            size = method.invoke(this, arguments);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         // Returns a new array of that length; data itself is not changed here.
         return Arrays.copyOf(data, ((Integer) size).intValue());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time; the RuntimeException return type exists
      // only so callers can write throw sneakyThrow(...).
      throw (T) thrown;
   }
}

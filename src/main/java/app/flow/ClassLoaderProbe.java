/*
 * Works out once, during class initialization, whether a class whose name is decoded in the static
 * block can be loaded. The outcome is published as loadable and through dispatchStatic. The loaded
 * Class, or any failure wrapped with ResultKt.createFailure, lands in one variable, so a single
 * instanceof check sets the flag.
 */
package app.flow;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ClassLoaderProbe {
   public static final boolean loadable;

   static {
      Object result;
      attempt: {
         Throwable failure;
         failed: {
            // Touching Result.Companion first means that a failure to initialize Kotlin's Result
            // support is caught and recorded as the failure. It does not escape the static
            // initializer.
            try {
               Result.Companion companion = Result.Companion;
            } catch (Throwable e) {
               failure = e;
               break failed;
            }

            // Decodes the name of the class to look up
            int firstKey = ConstantsE.getSeedValue();
            short offset = (short) (~17186 & firstKey | ~firstKey & 0x4322);
            int secondKey = ConstantsE.getSeedValue();
            short shift = (short) ((secondKey | 0x2281) & (~secondKey | ~8833));
            // Sizing the buffer from the encoded string's length bounds index, because each code
            // point read fills one slot and takes at least one char.
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
               int codePoint = reader.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               int decoded = codec.encodedLength(codePoint);
               codes[index] = codec.mapChar(offset + index + decoded + shift);
               index++;
            }
            String className = new String(codes, 0, index);
            // On success the Class object becomes the result and control jumps past the failure
            // path. Any Throwable, linkage errors included, becomes the failure.
            try {
               result = Class.forName(className);
               break attempt;
            } catch (Throwable e) {
               failure = e;
            }
         }

         Result.Companion companion = Result.Companion;
         result = ResultKt.createFailure(failure);
      }

      // Only a Result.Failure makes this false; a Class returned by forName makes it true.
      loadable = !(result instanceof Result.Failure);
   }

   public static Object dispatchStatic(int selector, Object... args) {
      // Only remainder 2 returns the flag; every other remainder gives null.
      switch (selector % (0x3a11b7a ^ ConstantsA.getModulus())) {
         case 2:
            return loadable;
         default:
            return null;
      }
   }
}

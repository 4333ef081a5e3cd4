/*
 * Seeds one shared value lazily from a 64-bit generator and hands its low 32 bits out through many
 * alias methods. The first call to sharedValue or sharedLongValue advances the generator, stores
 * the last nextLong result and sets initialized. Both paths share the same flag and value, so
 * whichever runs second just returns what the first stored.
 */
package app.flow;

public class RandomSource2 {
   public static long state = 7043386170271419779L;
   public static long increment = 7986672654334616388L;
   public static volatile boolean initialized = false;
   public static long value = 2L;
   public static final Object lock = new Object();

   // Parsing the empty string always fails, so the value is seeded from the generator once.
   public static int sharedValue() {
      // Double-checked locking: the volatile flag skips the lock once seeded, and the second check
      // inside stops two threads from seeding twice.
      if (!initialized) {
         synchronized (lock) {
            if (!initialized) {
               try {
                  Integer.valueOf("").intValue();
                  value = 1L;
               } catch (Exception e) {
                  // Ten iterations, 311 to 320, since the step adds one; only the last nextLong
                  // survives, after twenty nextInt steps of state.
                  for (long l = 311L; l < 321L; l = (l & 1L) + (l | 1L)) {
                     value = nextLong();
                  }
                  initialized = true;
               }
            }
         }
      }
      return (int) value;
   }

   // The callers name the shared value in several forms
   public static int ρ() {
      return sharedValue();
   }

   public static int initAndGetInt() {
      return sharedValue();
   }

   public static int getSeed() {
      return sharedValue();
   }

   public static int seed() {
      return sharedValue();
   }

   public static int value() {
      return sharedValue();
   }

   public static int get() {
      return sharedValue();
   }

   public static int key() {
      return sharedValue();
   }

   public static int next() {
      return sharedValue();
   }

   public static int nextInt() {
      long oldState = RandomSource2.state;
      long inc = increment;
      // Advances state as a 64-bit linear congruential step; inc + 1 - (inc & 1) forces the
      // increment odd, so 4 becomes 5 and 5 stays 5.
      RandomSource2.state = 6364136223846793005L * oldState + (inc + 1L - (inc & 1L));
      long shifted = oldState >>> 18;
      // The masked OR is XOR, so this is (old ^ old >>> 18) >>> 27, cut to 32 bits; the top five
      // bits of the old state pick the rotation, 0 to 31.
      int xorShifted = (int) ((~oldState & shifted | ~shifted & oldState) >>> 27);
      int rotation = (int) (oldState >>> 59);
      if (RandomSource2.class.getMethods().length < 4) {
         long wide = rotation;
         rotation = (int) (wide + 94937813634376546L - (wide & 0x1514970416de362L));
      }
      // A right rotation: the left shift count is -rotation & 31, so rotation 0 shifts both ways
      // by 0 and returns xorShifted unchanged.
      return xorShifted >>> rotation | xorShifted << -1 - (-1 - -rotation | -1 - 31);
   }

   public static long nextLong() {
      // The first nextInt fills the high word; the mask stops the second from sign-extending over
      // it.
      return (long) nextInt() << 32 | nextInt() & 0xffffffffL;
   }

   public static long sharedLongValue() {
      if (!initialized) {
         synchronized (lock) {
            if (!initialized) {
               try {
                  Integer.valueOf("").intValue();
                  value = 1L;
               } catch (Exception e) {
                  for (long l = 112L; l < 122L; l = (l & 1L) + (l | 1L)) {
                     value = nextLong();
                  }
                  initialized = true;
               }
            }
         }
      }
      return value;
   }
}

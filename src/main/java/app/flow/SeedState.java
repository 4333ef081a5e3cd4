/*
 * Holds process-wide static state from which other classes get an int seed, plus a 32-slot
 * generator that can derive a seed from fixed starting words. getSeed and getLongSeed share the
 * seed field and the seedRNG flag under double-checked locking on mutex. Each first tries a class
 * lookup and uses that Class's hash, and only when the lookup throws does it run combineSeeds ten
 * times and mark the seed as set. combineSeeds calls mix twice to form a 64-bit value, and mix
 * reads and writes the slots through getState and setState at the rotating index nextRand. The
 * seven other int accessors all just return getSeed.
 */
package app.flow;

public class SeedState {
    /**
     * Volatile so the unlocked first check sees a true set by another thread; it becomes true only
     * on the exception path, so after a successful lookup every later call takes the lock and
     * looks up again.
     */
    public static volatile boolean seedRNG = false;
    /**
     * Shared by both getters; once seedRNG is set, whichever getter ran first has fixed the value
     * both return.
     */
    public static long seed = 32L;
    public static final Object mutex = new Object();
    /**
     * Index of the current slot, kept within 0..31 by the masking in mix.
     */
    public static int nextRand = 0;
    /**
     * 64-bit starting words read by getState through their low 32 bits; setState stores
     * sign-extended ints, so after a write the upper half only copies bit 31.
     */
    public static long state0 = 1734308419320033332L;
    public static long state10 = 6284932396127863529L;
    public static long state11 = 4794918547486309391L;
    public static long state12 = 1308339312520973591L;
    public static long state13 = 6684761270663108956L;
    public static long state14 = 151211826232476158L;
    public static long state15 = 3865758364244383299L;
    public static long state16 = 6798781987868910709L;
    public static long state17 = 2517527065922823214L;
    public static long state18 = 5946189201244006528L;
    public static long state19 = 6680550982073025368L;
    public static long state1 = 352028528819790143L;
    public static long state20 = 2581997100892136155L;
    public static long state21 = 6467944821522642201L;
    public static long state22 = 2391349987011810708L;
    public static long state23 = 1312680704332225915L;
    public static long state24 = 8104952293502074852L;
    public static long state25 = 3969894933268333966L;
    public static long state26 = 1080274453448965809L;
    public static long state27 = 1483098757654996273L;
    public static long state28 = 4418841857697237504L;
    public static long state29 = 1002041678689249304L;
    public static long state2 = 1455903423724028863L;
    public static long state30 = 8320834999184187281L;
    public static long state31 = 4911363749378045722L;
    public static long state3 = 6055277719419640358L;
    public static long state4 = 2171776070923364714L;
    public static long state5 = 1257970101637272221L;
    public static long state6 = 1654532028501032110L;
    public static long state7 = 1002824906194380212L;
    public static long state8 = 6698951011106320957L;
    public static long state9 = 6780142727703174501L;

    public static int getSeed() {
        if (!seedRNG) {
            synchronized (mutex) {
                if (!seedRNG) {
                    try {
                        // getLongSeed uses the hash without the + 1, so on this path the two
                        // getters give different values.
                        seed = Class.forName("%%=").hashCode() + 1;
                    } catch (Exception e) {
                        // Ten rounds advance the generator twenty mix steps, and only the last
                        // combined value is kept.
                        for (long i = 456; i < 466; i++) {
                            seed = combineSeeds();
                        }
                        seedRNG = true;
                    }
                }
            }
        }
        // The cast keeps only the low 32 bits of the 64-bit seed.
        return (int) seed;
    }

    // The callers name it in several forms
    public static int seed() {
        return getSeed();
    }

    public static int value() {
        return getSeed();
    }

    public static int ρ() {
        return getSeed();
    }

    public static int key() {
        return getSeed();
    }

    public static int next() {
        return getSeed();
    }

    public static int getValue() {
        return getSeed();
    }

    public static int initAndGetInt() {
        return getSeed();
    }

    public static long getLongSeed() {
        if (!seedRNG) {
            synchronized (mutex) {
                if (!seedRNG) {
                    try {
                        seed = Class.forName("4${").hashCode();
                    } catch (Exception e) {
                        for (long i = 4756; i < 4766; i++) {
                            seed = combineSeeds();
                        }
                        seedRNG = true;
                    }
                }
            }
        }
        return seed;
    }

    // advances the 32-slot xorshift-style generator by one step
    public static int mix() {
        // Since -1 - x is ~x, -1 - (-1 - a | -1 - b) equals a & b, so this is (nextRand + 31) &
        // 31, the slot before the current one; nextRand 0 gives 31.
        int s1 = getState(-1 - (-1 - (nextRand + 31) | -1 - 31));
        int s2 = getState(nextRand);
        int position = nextRand;
        // (p & 3) + (p | 3) is p + 3, and a + 31 - (a | 31) is a & 31, so this reads slot
        // (nextRand + 3) mod 32.
        int ahead = (position & 3) + (position | 3);
        int shifted = xorShiftRight(8, getState(ahead + 31 - (ahead | 0x1f)));
        int xorWeightedSum = (s2 | shifted) & (~s2 | ~shifted);
        int sumIndex = nextRand;
        int carry = 24;
        // Adds 24 to the index by carry propagation, and the & 31 below wraps it, so nextRand 10
        // reads slot 2.
        while (carry != 0) {
            int sum = sumIndex ^ carry;
            carry = (sumIndex & carry) << 1;
            sumIndex = sum;
        }
        // xorShiftLeft takes the shift negated, so -19 means value ^ (value << 19).
        int mixedA = xorShiftLeft(-19, getState(sumIndex & 0x1f));
        int tenAhead = nextRand;
        // The inner expression reduces to (nextRand + 10) & 31, the slot ten ahead with
        // wraparound.
        int xorWeightedSum2 = mixedA ^ xorShiftLeft(-14, getState(-1 - (-1 - ((tenAhead & 0xa) + (tenAhead | 0xa)) | -1 - 31)));
        setState(nextRand, xorWeightedSum ^ xorWeightedSum2);
        int previous = -1 - (-1 - (nextRand + 31) | -1 - 31);
        int mixedB = xorShiftLeft(-11, s1);
        int mixedC = xorShiftLeft(-7, xorWeightedSum);
        // ~c & b | ~b & c is b XOR c, so the previous slot gets the XOR of three shift-and-XOR
        // terms built from s1, xorWeightedSum and xorWeightedSum2.
        setState(previous, (~mixedC & mixedB | ~mixedB & mixedC) ^ xorShiftLeft(-13, xorWeightedSum2));
        int next = nextRand;
        int carry2 = 31;
        while (carry2 != 0) {
            int sum = next ^ carry2;
            carry2 = (next & carry2) << 1;
            next = sum;
        }
        // Adding 31 and masking with 31 steps the index back by one, 0 to 31 and 5 to 4, so slots
        // are visited downward.
        nextRand = -1 - (-1 - next | -1 - 31);
        // SeedState is declared top-level, so isMemberClass returns false, and the word returned
        // is the slot just written as previous, since nextRand now equals that index.
        if (SeedState.class.isMemberClass()) {
            setState(nextRand, -1 - (-1 - s1 & -1 - xorWeightedSum2));
        }
        return getState(nextRand);
    }

    public static int xorShiftLeft(int n, int value) {
        // A negative n means a left shift by -n; Java uses only the low five bits of an int shift
        // count.
        return (value << (-n)) ^ value;
    }

    public static int xorShiftRight(int n, int value) {
        // Unsigned shift, so zeros fill from the left whatever the sign of value.
        return (value >>> n) ^ value;
    }

    /**
     * Indices outside 0..31 read as 0, and the cast drops the upper half of each slot.
     */
    public static int getState(int n) {
        switch (n) {
            case 0:
                return (int) state0;
            case 1:
                return (int) state1;
            case 2:
                return (int) state2;
            case 3:
                return (int) state3;
            case 4:
                return (int) state4;
            case 5:
                return (int) state5;
            case 6:
                return (int) state6;
            case 7:
                return (int) state7;
            case 8:
                return (int) state8;
            case 9:
                return (int) state9;
            case 10:
                return (int) state10;
            case 11:
                return (int) state11;
            case 12:
                return (int) state12;
            case 13:
                return (int) state13;
            case 14:
                return (int) state14;
            case 15:
                return (int) state15;
            case 16:
                return (int) state16;
            case 17:
                return (int) state17;
            case 18:
                return (int) state18;
            case 19:
                return (int) state19;
            case 20:
                return (int) state20;
            case 21:
                return (int) state21;
            case 22:
                return (int) state22;
            case 23:
                return (int) state23;
            case 24:
                return (int) state24;
            case 25:
                return (int) state25;
            case 26:
                return (int) state26;
            case 27:
                return (int) state27;
            case 28:
                return (int) state28;
            case 29:
                return (int) state29;
            case 30:
                return (int) state30;
            case 31:
                return (int) state31;
            default:
                return 0;
        }
    }

    /**
     * Indices outside 0..31 are ignored without error.
     */
    public static void setState(int n, int value) {
        switch (n) {
            case 0:
                state0 = value;
                return;
            case 1:
                state1 = value;
                return;
            case 2:
                state2 = value;
                return;
            case 3:
                state3 = value;
                return;
            case 4:
                state4 = value;
                return;
            case 5:
                state5 = value;
                return;
            case 6:
                state6 = value;
                return;
            case 7:
                state7 = value;
                return;
            case 8:
                state8 = value;
                return;
            case 9:
                state9 = value;
                return;
            case 10:
                state10 = value;
                return;
            case 11:
                state11 = value;
                return;
            case 12:
                state12 = value;
                return;
            case 13:
                state13 = value;
                return;
            case 14:
                state14 = value;
                return;
            case 15:
                state15 = value;
                return;
            case 16:
                state16 = value;
                return;
            case 17:
                state17 = value;
                return;
            case 18:
                state18 = value;
                return;
            case 19:
                state19 = value;
                return;
            case 20:
                state20 = value;
                return;
            case 21:
                state21 = value;
                return;
            case 22:
                state22 = value;
                return;
            case 23:
                state23 = value;
                return;
            case 24:
                state24 = value;
                return;
            case 25:
                state25 = value;
                return;
            case 26:
                state26 = value;
                return;
            case 27:
                state27 = value;
                return;
            case 28:
                state28 = value;
                return;
            case 29:
                state29 = value;
                return;
            case 30:
                state30 = value;
                return;
            case 31:
                state31 = value;
                return;
            default:
                return;
        }
    }

    /**
     * (a + b) - (a & b) equals a | b; the mask stops sign extension of the second word, so the
     * first mix fills the upper half and the second the lower.
     */
    public static long combineSeeds() {
        long s1 = ((long) mix()) << 32;
        long s2 = mix() & 4294967295L;
        return (s1 + s2) - (s1 & s2);
    }
}

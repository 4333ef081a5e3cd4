package app.flow;

// Mask key source: gives the value that, xor'ed with its caller's constant, makes the 16-bit mask 0xFFFF.
public final class ShortMaskKey {
    public static int value() {
        return 0xb87824d4;
    }
}

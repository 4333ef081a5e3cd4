package app.flow;

// Mask key source: gives the value that, xor'ed with its caller's constant, makes the low-word mask 0xFFFFFFFF.
public final class LongMaskKey {
    public static long value() {
        return 0x3d883110c324ff7dL;
    }
}

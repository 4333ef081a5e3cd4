package app.flow;

// Mask key source: gives the value that, xor'ed with its caller's constant, makes the 32-bit mask 0xFFFFFFFF.
public final class IntMaskKey {
    public static long value() {
        return 0x4e6fb5bb370ffab9L;
    }
}

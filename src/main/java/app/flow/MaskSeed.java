package app.flow;

// String-hiding key source: gives the fixed seed that the dispatch switches reduce by (GUIDE.md).
public final class MaskSeed {
    public static int get() {
        return SeedState.getSeed();
    }
    public static int getSeed() {
        return SeedState.getSeed();
    }
    public static int getValue() {
        return SeedState.getSeed();
    }
    public static long longSeed() {
        return SeedState.getSeed();
    }
    public static int seed() {
        return SeedState.getSeed();
    }
    public static int value() {
        return SeedState.getSeed();
    }
}
